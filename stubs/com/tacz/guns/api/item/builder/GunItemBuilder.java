// Stand-in for TaCZ's GunItemBuilder: a gun stack carrying its gun id, fire mode and ammunition state.
package com.tacz.guns.api.item.builder;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class GunItemBuilder {
    private final CompoundTag tag = new CompoundTag();

    public static GunItemBuilder create() {
        return new GunItemBuilder();
    }

    public GunItemBuilder setId(ResourceLocation id) {
        tag.m_128359_("GunId", id.toString());
        return this;
    }

    public GunItemBuilder setFireMode(FireMode fireMode) {
        tag.m_128359_("FireMode", fireMode.name());
        return this;
    }

    public GunItemBuilder setAmmoCount(int count) {
        tag.m_128405_("AmmoCount", count);
        return this;
    }

    public GunItemBuilder setAmmoInBarrel(boolean inBarrel) {
        tag.m_128379_("AmmoInBarrel", inBarrel);
        return this;
    }

    public ItemStack build() {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(TimelessAPI.GUN_ITEM));
        stack.setTag(tag.copy());
        return stack;
    }
}
