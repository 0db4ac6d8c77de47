// Stand-in for Forge's ModList: which mods this game loaded.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> loaded;

    public ModList(Set<String> loaded) {
        this.loaded = Set.copyOf(loaded);
        // Each new list becomes what get returns; Forge builds one list at load.
        current = this;
    }

    public static ModList get() {
        return current;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
