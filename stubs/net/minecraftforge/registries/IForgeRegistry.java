// Stand-in for Forge's registry: ids to values, the default value for an unknown id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;

    IForgeRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    public V getValue(ResourceLocation id) {
        return entries.containsKey(id) ? entries.get(id) : entries.get(defaultKey);
    }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey)
                .findFirst().orElse(defaultKey);
    }

    public <T extends V> T register(ResourceLocation id, T value) {
        // Never frozen here, unlike Forge, which refuses registering after loading.
        entries.put(id, value);
        return value;
    }

    /** Drops what the mods added, keeping the game's own entries, before another game loads. */
    public void removeModEntries() {
        entries.keySet().removeIf(id -> !id.getNamespace().equals("minecraft"));
    }
}
