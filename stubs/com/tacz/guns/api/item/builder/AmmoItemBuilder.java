// Stand-in for TaCZ's AmmoItemBuilder: an ammunition stack carrying its ammunition id.
package com.tacz.guns.api.item.builder;

import com.tacz.guns.api.TimelessAPI;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class AmmoItemBuilder {
    private ResourceLocation id;
    private int count = 1;

    public static AmmoItemBuilder create() {
        return new AmmoItemBuilder();
    }

    public AmmoItemBuilder setId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    public AmmoItemBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public ItemStack build() {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(TimelessAPI.AMMO_ITEM), count);
        stack.getOrCreateTag().m_128359_("AmmoId", id.toString());
        return stack;
    }
}
