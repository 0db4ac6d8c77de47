// Stand-in for Minecraft's Language: the en_us translations of the loaded mods.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    /** Loads assets/<mod id>/lang/en_us.json of a loaded mod, where it has one. */
    public static void load(String modId) throws IOException {
        try (InputStream input = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (input != null)
                JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    /** The translation with its %s arguments filled in; an unknown key shows the key. */
    public static String format(String key, Object... args) {
        String pattern = TRANSLATIONS.getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }
}
