// Stand-in for TaCZ's TimelessAPI: answers from the loaded gun pack index, which holds the default pack
// while TaCZ is loaded. Without TaCZ its classes are not there, so a call fails as the JVM fails it.
package com.tacz.guns.api;

import com.tacz.guns.api.item.gun.FireMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class TimelessAPI {
    public static final ResourceLocation GUN_ITEM = new ResourceLocation("tacz", "gun");
    public static final ResourceLocation AMMO_ITEM = new ResourceLocation("tacz", "ammo");
    private static final Map<ResourceLocation, GunIndex> GUNS = new HashMap<>();
    private static final Map<ResourceLocation, AmmoIndex> AMMO = new HashMap<>();

    private TimelessAPI() {
    }

    /** Registers the gun and ammunition items and indexes the default gun pack. */
    public static void loadDefaultPack() {
        ForgeRegistries.ITEMS.register(GUN_ITEM, new Item(1));
        ForgeRegistries.ITEMS.register(AMMO_ITEM, new Item(64));
        gun("tacz:rhino357", "tacz:357mag", FireMode.SEMI);
        gun("tacz:kar98", "tacz:792x57", FireMode.SEMI);
        gun("tacz:rpg7", "tacz:rpg_rocket", FireMode.SEMI);
        AMMO.put(new ResourceLocation("tacz:357mag"), new AmmoIndex(36));
        AMMO.put(new ResourceLocation("tacz:792x57"), new AmmoIndex(40));
        AMMO.put(new ResourceLocation("tacz:rpg_rocket"), new AmmoIndex(4));
    }

    public static void unload() {
        GUNS.clear();
        AMMO.clear();
    }

    private static void gun(String id, String ammoId, FireMode... fireModes) {
        GUNS.put(new ResourceLocation(id), new GunIndex(new GunData(List.of(fireModes), new ResourceLocation(ammoId))));
    }

    public static Optional<GunIndex> getCommonGunIndex(ResourceLocation gunId) {
        present();
        return Optional.ofNullable(GUNS.get(gunId));
    }

    public static Optional<AmmoIndex> getCommonAmmoIndex(ResourceLocation ammoId) {
        present();
        return Optional.ofNullable(AMMO.get(ammoId));
    }

    private static void present() {
        if (!ModList.get().isLoaded("tacz"))
            throw new NoClassDefFoundError("com/tacz/guns/api/TimelessAPI");
    }

    public record GunIndex(GunData getGunData) {
    }

    public record GunData(List<FireMode> getFireModeSet, ResourceLocation getAmmoId) {
    }

    public record AmmoIndex(int getStackSize) {
    }
}
