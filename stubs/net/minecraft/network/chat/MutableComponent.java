// Stand-in for Minecraft's MutableComponent, with the JSON form the network and item names use.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public String getString() {
        if (key == null)
            return text;
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return Language.format(key, values);
    }

    public String toJson() {
        return json().toString();
    }

    private JsonObject json() {
        // Only text or key and arguments are written; style and sibling components are left out,
        // unlike the game.
        JsonObject json = new JsonObject();
        if (key == null) {
            json.addProperty("text", text);
        } else {
            json.addProperty("translate", key);
            JsonArray with = new JsonArray();
            for (Object arg : args)
                with.add((arg instanceof MutableComponent component ? component : Component.m_237113_(String.valueOf(arg))).json());
            json.add("with", with);
        }
        return json;
    }

    public static MutableComponent fromJson(String value) {
        JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        if (json.has("text"))
            return Component.m_237113_(json.get("text").getAsString());
        JsonArray with = json.getAsJsonArray("with");
        Object[] args = new Object[with.size()];
        for (int index = 0; index < args.length; index++)
            args[index] = fromJson(with.get(index).toString());
        return Component.m_237110_(json.get("translate").getAsString(), args);
    }
}
