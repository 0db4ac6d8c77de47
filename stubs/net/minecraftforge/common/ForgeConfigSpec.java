// Stand-in for Forge's ForgeConfigSpec: values with defaults and comments, kept in a TOML file by night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public final class ForgeConfigSpec {
    private final Map<List<String>, String> comments;
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(Map<List<String>, String> comments, List<ConfigValue<?>> values) {
        this.comments = comments;
        this.values = values;
    }

    /** Loads the file, writing each absent or mistyped value with its default, and every comment. */
    public void load(Path file) throws IOException {
        // Here the spec loads and corrects the file itself, so load must run before any get; in
        // the game Forge's config system opens and corrects it.
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            if (!value.defaultValue.getClass().isInstance(loaded.get(value.path)))
                loaded.set(value.path, value.defaultValue);
        }
        comments.forEach(loaded::setComment);
        loaded.save();
        config = loaded;
    }

    public static final class Builder {
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            takeComment(List.copyOf(section));
            return this;
        }

        public Builder pop() {
            // With no open section this throws IndexOutOfBoundsException; Forge's pop throws
            // IllegalArgumentException.
            section.remove(section.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String key, T defaultValue) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            takeComment(path);
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(path), defaultValue);
            values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(comments, values);
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }

        private void takeComment(List<String> path) {
            if (comment != null)
                comments.put(path, comment);
            comment = null;
        }
    }

    public static final class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;

        private ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded");
            // Reads the live config on each call, whereas Forge caches the value until the config
            // reloads.
            return spec.config.get(path);
        }
    }
}
