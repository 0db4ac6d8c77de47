// Stand-in for Minecraft's Item: an item type with its stack limit.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;

    public Item(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    /** Forge's stack-aware stack limit. */
    public int getMaxStackSize(ItemStack stack) {
        return maxStackSize;
    }

    public ResourceLocation id() {
        return ForgeRegistries.ITEMS.getKey(this);
    }
}
