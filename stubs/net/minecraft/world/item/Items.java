// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * Each item here has only a stack limit; the game's items also carry durability, food values
     * and other properties.
     */
    public static final Item f_41852_ = register("air", 64);
    public static final Item f_42386_ = register("iron_axe", 1);
    public static final Item f_42406_ = register("bread", 64);
    public static final Item f_42436_ = register("golden_apple", 64);
    public static final Item f_42437_ = register("enchanted_golden_apple", 64);
    public static final Item f_42463_ = register("leather_boots", 1);
    public static final Item f_42468_ = register("iron_helmet", 1);
    public static final Item f_42469_ = register("iron_chestplate", 1);
    public static final Item f_42470_ = register("iron_leggings", 1);
    public static final Item f_42471_ = register("iron_boots", 1);
    public static final Item f_42575_ = register("melon_slice", 64);
    public static final Item f_42580_ = register("cooked_beef", 64);
    public static final Item f_42589_ = register("potion", 1);
    public static final Item f_42127_ = register("barrier", 64);

    private Items() {
    }

    private static Item register(String path, int maxStackSize) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(path), new Item(maxStackSize));
    }
}
