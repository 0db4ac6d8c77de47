// Stand-in for Minecraft's Potion: a named potion type.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;

public final class Potion {
    private final ResourceLocation id;

    public Potion(String name) {
        this.id = new ResourceLocation(name);
    }

    public ResourceLocation id() {
        return id;
    }
}
