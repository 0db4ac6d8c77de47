/*
 * Creates the starting equipment stacks for several classes from TaCZ guns and ammo and from
 * LesRaisins melee and throwable items. Each ID is read from config and falls back to a VERIFIED_
 * constant only when the string does not parse. Guns and ammo are resolved through TimelessAPI
 * indexes. Melee and throwables are built by putting a base registry item in a stack, writing a
 * content ID onto it through IMeleeWeapon or IThrowable, and checking that the ID resolves. Every
 * failure is logged and returns ItemStack.f_41583_, except on the Berserker path, which degrades
 * to a plain fallback item. Nothing is cached, so each call re-reads config and the registries.
 */
package de.draleza.classes.compat;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.builder.AmmoItemBuilder;
import com.tacz.guns.api.item.builder.GunItemBuilder;
import com.tacz.guns.api.item.gun.FireMode;

import de.draleza.classes.ProjectZombieClasses;
import de.draleza.classes.config.PzcConfig;

import java.util.List;
import java.util.Optional;

import me.xjqsh.lrtactical.api.item.IMeleeWeapon;
import me.xjqsh.lrtactical.api.item.IThrowable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class TaczCompat {
    /**
     * These are known-good IDs used when the matching config string cannot be parsed. A parsed ID
     * that is absent from a registry does not switch to these values.
     */
    public static final ResourceLocation VERIFIED_RHINO_357 = id("tacz:rhino357");
    public static final ResourceLocation VERIFIED_357_AMMO = id("tacz:357mag");
    public static final ResourceLocation VERIFIED_FIRE_AXE = id("lrtactical:fire_axe");
    public static final ResourceLocation VERIFIED_MELEE_ITEM = id("lrtactical:melee");
    public static final ResourceLocation VERIFIED_THROWABLE_ITEM = id("lrtactical:throwable");
    public static final ResourceLocation VERIFIED_M67 = id("lrtactical:m67");
    public static final ResourceLocation VERIFIED_SECOND_GRENADE = id("lrtactical:flash_grenade");
    public static final ResourceLocation VERIFIED_KAR98 = id("tacz:kar98");
    public static final ResourceLocation VERIFIED_8MM_MAUSER = id("tacz:792x57");
    public static final ResourceLocation VERIFIED_RPG7 = id("tacz:rpg7");
    public static final ResourceLocation VERIFIED_RPG_ROCKET = id("tacz:rpg_rocket");
    public static final ResourceLocation VERIFIED_DAGGER = id("lrtactical:dagger");

    private TaczCompat() {}

    /**
     * Builds the Duelant gun unloaded, with zero ammo and no round in the barrel.
     */
    public static ItemStack createDuelantGun() {
        ResourceLocation gunId = configuredId(PzcConfig.VALUES.duelantGunId.get(), VERIFIED_RHINO_357);
        return TimelessAPI.getCommonGunIndex(gunId)
                .map(index -> {
                    List<FireMode> modes = index.getGunData().getFireModeSet();
                    // An empty fire mode set falls back to SEMI; otherwise the first listed mode
                    // is used, so a set of [SEMI, AUTO] gives SEMI.
                    FireMode mode = modes.isEmpty() ? FireMode.SEMI : modes.get(0);
                    return GunItemBuilder.create()
                            .setId(gunId)
                            .setFireMode(mode)
                            .setAmmoCount(0)
                            .setAmmoInBarrel(false)
                            .build();
                })
                .orElseGet(() -> {
                    ProjectZombieClasses.LOGGER.error("Configured TaCZ gun ID '{}' is not loaded", gunId);
                    return ItemStack.f_41583_;
                });
    }

    /**
     * Unlike createHunterAmmo, the ammo ID here is not configured but read from the loaded gun's
     * data, and the count is that ammo's full stack size.
     */
    public static ItemStack createDuelantAmmoPack() {
        ResourceLocation gunId = configuredId(PzcConfig.VALUES.duelantGunId.get(), VERIFIED_RHINO_357);
        return TimelessAPI.getCommonGunIndex(gunId)
                .flatMap(gunIndex -> {
                    ResourceLocation ammoId = gunIndex.getGunData().getAmmoId();
                    // flatMap chains the two lookups, so a missing gun index and a missing ammo
                    // index both end in the single orElseGet branch below.
                    return TimelessAPI.getCommonAmmoIndex(ammoId)
                            .map(ammoIndex -> AmmoItemBuilder.create()
                                    .setId(ammoId)
                                    .setCount(ammoIndex.getStackSize())
                                    .build());
                })
                .orElseGet(() -> {
                    ProjectZombieClasses.LOGGER.error(
                            "Could not derive loaded ammunition data for TaCZ gun '{}'", gunId);
                    return ItemStack.f_41583_;
                });
    }

    /**
     * Two IDs are combined: baseItemId names the registry item that carries the melee behaviour,
     * and meleeId names the LesRaisins melee definition written onto it.
     */
    public static ItemStack createBerserkerMelee() {
        ResourceLocation baseItemId =
                configuredId(PzcConfig.VALUES.berserkerMeleeBaseItemId.get(), VERIFIED_MELEE_ITEM);
        ResourceLocation meleeId =
                configuredId(PzcConfig.VALUES.berserkerMeleeId.get(), VERIFIED_FIRE_AXE);

        // With the default fire axe ID, the melee is skipped unless the apocalypticarsenal mod is
        // loaded. Any other configured melee ID goes straight to the registry checks.
        if (VERIFIED_FIRE_AXE.equals(meleeId) && !ModList.get().isLoaded("apocalypticarsenal")) {
            ProjectZombieClasses.LOGGER.info(
                    "Apocalyptic Arsenal is not installed; using the Berserker fallback item");
            return createFallbackMelee();
        }

        Item item = ForgeRegistries.ITEMS.getValue(baseItemId);
        // A failed check here falls through to the warning and fallback below instead of returning
        // early. A missing base item, a non-melee item and an unloaded melee ID therefore all end
        // the same way.
        if (item != null && item != Items.f_41852_) {
            ItemStack stack = new ItemStack(item);
            IMeleeWeapon meleeWeapon = IMeleeWeapon.of(stack);
            if (meleeWeapon != null) {
                // The index lookup below reads the stack after this ID is written, so it confirms
                // that meleeId resolves.
                meleeWeapon.setId(stack, meleeId);
                if (meleeWeapon.getMeleeIndex(stack).isPresent()) {
                    return stack;
                }
            }
        }

        ProjectZombieClasses.LOGGER.warn(
                "ChaosCraft melee '{}' on base item '{}' is unavailable; using configured fallback", meleeId, baseItemId);
        return createFallbackMelee();
    }

    /**
     * Asks for three M67s. createThrowable rejects the request, rather than clamping it, if 3
     * exceeds the stack's m_41741_() value.
     */
    public static ItemStack createGrenadierM67() {
        return createThrowable(
                PzcConfig.VALUES.grenadierThrowableBaseItemId.get(),
                PzcConfig.VALUES.grenadierM67Id.get(),
                VERIFIED_M67,
                3,
                "M67 grenade");
    }

    /**
     * Shares the configured base item with the M67 and differs only in the throwable ID and its
     * verified default.
     */
    public static ItemStack createGrenadierSecondGrenade() {
        return createThrowable(
                PzcConfig.VALUES.grenadierThrowableBaseItemId.get(),
                PzcConfig.VALUES.grenadierSecondGrenadeId.get(),
                VERIFIED_SECOND_GRENADE,
                3,
                "second Grenadier grenade");
    }

    public static ItemStack createHunterGun() {
        ResourceLocation gunId =
                configuredId(PzcConfig.VALUES.hunterGunId.get(), VERIFIED_KAR98);
        return createGun(gunId, "Hunter Mauser Kar98k");
    }

    /**
     * The configured ammo ID must equal the ammo that the configured hunter gun declares; a
     * mismatch yields ItemStack.f_41583_ rather than a different ammo.
     */
    public static ItemStack createHunterAmmo() {
        ResourceLocation gunId =
                configuredId(PzcConfig.VALUES.hunterGunId.get(), VERIFIED_KAR98);
        ResourceLocation ammoId =
                configuredId(PzcConfig.VALUES.hunterAmmoId.get(), VERIFIED_8MM_MAUSER);
        return createMatchingAmmo(gunId, ammoId, 10, "Hunter 8mm Mauser ammunition");
    }

    public static ItemStack createAntiTankLauncher() {
        ResourceLocation gunId =
                configuredId(PzcConfig.VALUES.antiTankGunId.get(), VERIFIED_RPG7);
        return createGun(gunId, "Anti-Tank RPG-7");
    }

    /**
     * Asks for one rocket, which createMatchingAmmo accepts as long as the rocket's TaCZ stack
     * size is at least 1.
     */
    public static ItemStack createAntiTankRocket() {
        ResourceLocation gunId =
                configuredId(PzcConfig.VALUES.antiTankGunId.get(), VERIFIED_RPG7);
        ResourceLocation ammoId =
                configuredId(PzcConfig.VALUES.antiTankAmmoId.get(), VERIFIED_RPG_ROCKET);
        return createMatchingAmmo(gunId, ammoId, 1, "Anti-Tank RPG-7 rocket");
    }

    /**
     * Uses the same base-item-plus-melee-ID construction as createBerserkerMelee. Here, though,
     * every failure is logged as an error and returns ItemStack.f_41583_ instead of a fallback
     * item.
     */
    public static ItemStack createAssassinDagger() {
        ResourceLocation baseItemId =
                configuredId(PzcConfig.VALUES.assassinMeleeBaseItemId.get(), VERIFIED_MELEE_ITEM);
        ResourceLocation meleeId =
                configuredId(PzcConfig.VALUES.assassinMeleeId.get(), VERIFIED_DAGGER);

        Item item = ForgeRegistries.ITEMS.getValue(baseItemId);
        if (item == null || item == Items.f_41852_) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create Assassin Dagger: registry item '{}' is unavailable", baseItemId);
            return ItemStack.f_41583_;
        }

        ItemStack stack = new ItemStack(item);
        IMeleeWeapon meleeWeapon = IMeleeWeapon.of(stack);
        if (meleeWeapon == null) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create Assassin Dagger: item '{}' does not implement the LesRaisins melee API",
                    baseItemId);
            return ItemStack.f_41583_;
        }

        meleeWeapon.setId(stack, meleeId);
        if (meleeWeapon.getMeleeIndex(stack).isEmpty()) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create Assassin Dagger: LesRaisins melee ID '{}' is not loaded", meleeId);
            return ItemStack.f_41583_;
        }

        return stack;
    }

    /**
     * Shared by the Hunter and Anti-Tank classes. It mirrors createDuelantGun and differs only in
     * the debug name used in the log.
     */
    private static ItemStack createGun(ResourceLocation gunId, String debugName) {
        return TimelessAPI.getCommonGunIndex(gunId)
                .map(index -> {
                    List<FireMode> modes = index.getGunData().getFireModeSet();
                    FireMode mode = modes.isEmpty() ? FireMode.SEMI : modes.get(0);
                    return GunItemBuilder.create()
                            .setId(gunId)
                            .setFireMode(mode)
                            .setAmmoCount(0)
                            .setAmmoInBarrel(false)
                            .build();
                })
                .orElseGet(() -> {
                    ProjectZombieClasses.LOGGER.error(
                            "Could not create {}: TaCZ gun/content ID '{}' is not loaded", debugName, gunId);
                    return ItemStack.f_41583_;
                });
    }

    /**
     * The ammo stack is built only from the ID the loaded gun reports, after checking that it
     * equals expectedAmmoId, the configured or verified one.
     */
    private static ItemStack createMatchingAmmo(
            ResourceLocation gunId,
            ResourceLocation expectedAmmoId,
            int count,
            String debugName) {
        return TimelessAPI.getCommonGunIndex(gunId)
                .flatMap(gunIndex -> {
                    ResourceLocation loadedAmmoId = gunIndex.getGunData().getAmmoId();
                    // Suppose the configured hunter gun reports an ammo ID other than the
                    // configured hunter ammo ID. This branch logs both IDs and empties the
                    // Optional, so orElseGet then logs its generic message as well.
                    if (!expectedAmmoId.equals(loadedAmmoId)) {
                        ProjectZombieClasses.LOGGER.error(
                                "Could not create {}: loaded gun '{}' uses '{}', but '{}' was verified/configured",
                                debugName,
                                gunId,
                                loadedAmmoId,
                                expectedAmmoId);
                        return Optional.empty();
                    }
                    return TimelessAPI.getCommonAmmoIndex(loadedAmmoId).map(ammoIndex -> {
                        // The count is checked, not clamped. With the hunter count 10 and an ammo
                        // stack size of 8, this returns ItemStack.f_41583_, and because the return
                        // happens inside map it never reaches orElseGet.
                        if (count > ammoIndex.getStackSize()) {
                            ProjectZombieClasses.LOGGER.error(
                                    "Could not create {}: requested count {} exceeds TaCZ stack size {}",
                                    debugName,
                                    count,
                                    ammoIndex.getStackSize());
                            return ItemStack.f_41583_;
                        }
                        return AmmoItemBuilder.create().setId(loadedAmmoId).setCount(count).build();
                    });
                })
                .orElseGet(() -> {
                    ProjectZombieClasses.LOGGER.error(
                            "Could not create {} from loaded TaCZ gun/content ID '{}'", debugName, gunId);
                    return ItemStack.f_41583_;
                });
    }

    private static ItemStack createThrowable(
            String configuredBaseItem,
            String configuredThrowable,
            ResourceLocation verifiedThrowable,
            int count,
            String debugName) {
        // The base item defaults to VERIFIED_THROWABLE_ITEM, while the throwable ID's default
        // comes from the caller.
        ResourceLocation baseItemId = configuredId(configuredBaseItem, VERIFIED_THROWABLE_ITEM);
        ResourceLocation throwableId = configuredId(configuredThrowable, verifiedThrowable);
        Item item = ForgeRegistries.ITEMS.getValue(baseItemId);
        if (item == null || item == Items.f_41852_) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create {}: registry item '{}' is unavailable", debugName, baseItemId);
            return ItemStack.f_41583_;
        }

        ItemStack stack = new ItemStack(item);
        IThrowable throwable = IThrowable.of(stack);
        if (throwable == null) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create {}: item '{}' does not implement the LesRaisins throwable API",
                    debugName,
                    baseItemId);
            return ItemStack.f_41583_;
        }

        // Writing the ID before the index lookup lets getThrowableIndex confirm that the
        // configured throwable is loaded.
        throwable.setId(stack, throwableId);
        if (throwable.getThrowableIndex(stack).isEmpty()) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create {}: LesRaisins throwable ID '{}' is not loaded", debugName, throwableId);
            return ItemStack.f_41583_;
        }
        // This check runs only after the ID check has passed, and a count above stack.m_41741_()
        // is rejected rather than reduced.
        if (count > stack.m_41741_()) {
            ProjectZombieClasses.LOGGER.error(
                    "Could not create {}: requested count {} exceeds loaded stack limit {}",
                    debugName,
                    count,
                    stack.m_41741_());
            return ItemStack.f_41583_;
        }

        stack.m_41764_(count);
        return stack;
    }

    /**
     * Never returns ItemStack.f_41583_ directly. An unparseable config string falls back to
     * minecraft:iron_axe, and an unregistered ID falls back to Items.f_42386_.
     */
    private static ItemStack createFallbackMelee() {
        ResourceLocation fallbackId = configuredId(
                PzcConfig.VALUES.berserkerFallbackItemId.get(),
                new ResourceLocation("minecraft", "iron_axe"));
        // Optional.ofNullable handles a null registry result, and the filter treats Items.f_41852_
        // the same way, so both lead to Items.f_42386_.
        Item fallback = Optional.ofNullable(ForgeRegistries.ITEMS.getValue(fallbackId))
                .filter(item -> item != Items.f_41852_)
                .orElse(Items.f_42386_);
        return new ItemStack(fallback);
    }

    /**
     * Only malformed strings fall back. A well-formed ID is returned even if nothing is registered
     * under it, which leaves the availability check to each caller's own lookup.
     */
    private static ResourceLocation configuredId(String value, ResourceLocation fallback) {
        ResourceLocation parsed = ResourceLocation.m_135820_(value);
        if (parsed == null) {
            ProjectZombieClasses.LOGGER.error(
                    "Invalid configured resource ID '{}'; using '{}'", value, fallback);
            return fallback;
        }
        return parsed;
    }

    /**
     * Builds the VERIFIED_ constants. Unlike configuredId, the ResourceLocation constructor throws
     * on malformed input, but every argument passed here is a fixed literal.
     */
    private static ResourceLocation id(String value) {
        return new ResourceLocation(value);
    }
}
