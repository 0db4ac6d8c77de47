/*
 * Holds the one definition of each survivor class, all created in the static initializer: texts
 * from translation keys, an accent color, required mod ids and a loadout. Every entry made by the
 * helpers here is required and gets its copy count from copies(), and loadout() appends a water
 * bottle after each class's own entries. register rejects a second definition for a class, and the
 * size check after all registrations rejects a class left without one, so get and all see exactly
 * one definition per enum constant. Item factories are only stored here; they run whenever a
 * loadout or preview is built.
 */
package de.draleza.classes.classsystem;

import de.draleza.classes.compat.ExternalItemCompat;
import de.draleza.classes.compat.TaczCompat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

public final class SurvivorClasses {
    /**
     * EnumMap iterates in enum declaration order, which is the order all() returns; the map is
     * written only during class initialization.
     */
    private static final Map<SurvivorClass, ClassDefinition> DEFINITIONS = new EnumMap<>(SurvivorClass.class);

    static {
        // Each ClassDefinition takes, in order, the class, its name, role and description keys, an
        // accent color as a signed int, the mod ids it requires and its loadout. Duelant builds
        // five stacks: gun, ammo, helmet, ten bread in one stack, and the appended water bottle.
        register(new ClassDefinition(SurvivorClass.DUELANT,
                text("screen.projectzombieclasses.duelant.name"),
                text("screen.projectzombieclasses.duelant.role"),
                text("screen.projectzombieclasses.duelant.description"),
                -2079676,
                Set.of("tacz"),
                loadout(entry("TaCZ Rhino 357", "loadout.projectzombieclasses.revolver", "loadout.projectzombieclasses.short.gun", TaczCompat::createDuelantGun),
                        entry("matching TaCZ ammunition", "loadout.projectzombieclasses.ammo", "loadout.projectzombieclasses.short.ammo", TaczCompat::createDuelantAmmoPack),
                        entry("minecraft:iron_helmet", "loadout.projectzombieclasses.iron_helmet", "loadout.projectzombieclasses.short.helmet", () -> new ItemStack(Items.f_42468_)),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));
        // The bread x10 entry has a factory that makes a single stack of count 10, unlike
        // copies(), which calls the factory repeatedly.
        register(new ClassDefinition(SurvivorClass.BERSERKER,
                text("screen.projectzombieclasses.berserker.name"),
                text("screen.projectzombieclasses.berserker.role"),
                text("screen.projectzombieclasses.berserker.description"),
                -4643033,
                Set.of("tacz", "lrtactical"),
                loadout(entry("ChaosCraft fire axe", "loadout.projectzombieclasses.fire_axe", "loadout.projectzombieclasses.short.axe", TaczCompat::createBerserkerMelee),
                        entry("minecraft:iron_leggings", "loadout.projectzombieclasses.iron_leggings", "loadout.projectzombieclasses.short.leggings", () -> new ItemStack(Items.f_42470_)),
                        entry("minecraft:iron_boots", "loadout.projectzombieclasses.iron_boots", "loadout.projectzombieclasses.short.boots", () -> new ItemStack(Items.f_42471_)),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));
        // Grenadier has five entries of its own plus water, so a successful build yields six
        // stacks; if either grenade factory returns empty, the whole build fails because every
        // entry is required.
        register(new ClassDefinition(SurvivorClass.GRENADIER,
                text("screen.projectzombieclasses.grenadier.name"),
                text("screen.projectzombieclasses.grenadier.role"),
                text("screen.projectzombieclasses.grenadier.description"),
                -2725076,
                Set.of("lrtactical"),
                loadout(entry("LesRaisins M67 grenade x3", "loadout.projectzombieclasses.m67", "loadout.projectzombieclasses.short.m67", TaczCompat::createGrenadierM67),
                        entry("LesRaisins flash grenade x3", "loadout.projectzombieclasses.second_grenade", "loadout.projectzombieclasses.short.second_grenade", TaczCompat::createGrenadierSecondGrenade),
                        entry("minecraft:iron_chestplate", "loadout.projectzombieclasses.armor_plate", "loadout.projectzombieclasses.short.armor_plate", () -> new ItemStack(Items.f_42469_)),
                        entry("minecraft:enchanted_golden_apple", "loadout.projectzombieclasses.enchanted_apple", "loadout.projectzombieclasses.short.enchanted_apple", () -> new ItemStack(Items.f_42437_)),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));
        register(new ClassDefinition(SurvivorClass.DOCTOR,
                text("screen.projectzombieclasses.doctor.name"),
                text("screen.projectzombieclasses.doctor.role"),
                text("screen.projectzombieclasses.doctor.description"),
                -12608134,
                Set.of("cure", "hordes"),
                loadout(entry("Zombie Infection Vaccine", "loadout.projectzombieclasses.cure", "loadout.projectzombieclasses.short.cure", ExternalItemCompat::createDoctorCure),
                        entry("minecraft:golden_apple x3", "loadout.projectzombieclasses.golden_apples", "loadout.projectzombieclasses.short.golden_apples", () -> new ItemStack(Items.f_42436_, 3)),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));
        register(new ClassDefinition(SurvivorClass.HUNTER,
                text("screen.projectzombieclasses.hunter.name"),
                text("screen.projectzombieclasses.hunter.role"),
                text("screen.projectzombieclasses.hunter.description"),
                -10518718,
                Set.of("tacz"),
                loadout(entry("TaCZ Mauser Kar98k Rifle", "loadout.projectzombieclasses.kar98", "loadout.projectzombieclasses.short.kar98", TaczCompat::createHunterGun),
                        entry("tacz:792x57 x10", "loadout.projectzombieclasses.mauser_ammo", "loadout.projectzombieclasses.short.mauser_ammo", TaczCompat::createHunterAmmo),
                        entry("minecraft:cooked_beef x3", "loadout.projectzombieclasses.cooked_beef", "loadout.projectzombieclasses.short.cooked_beef", () -> new ItemStack(Items.f_42580_, 3)),
                        entry("minecraft:leather_boots", "loadout.projectzombieclasses.leather_boots", "loadout.projectzombieclasses.short.leather_boots", () -> new ItemStack(Items.f_42463_)))));
        // Bartender's empty mod set matches a loadout made only of vanilla items. copies(..., 3,
        // ...) calls the potion factory three times, giving three separate potion stacks instead
        // of one stack of count 3, so the build yields 3 + 1 + 1 + 1 water = 6 stacks.
        register(new ClassDefinition(SurvivorClass.BARTENDER,
                text("screen.projectzombieclasses.bartender.name"),
                text("screen.projectzombieclasses.bartender.role"),
                text("screen.projectzombieclasses.bartender.description"),
                -3701187,
                Set.of(),
                loadout(copies("minecraft:potion[minecraft:healing] x3", "loadout.projectzombieclasses.healing_potions", "loadout.projectzombieclasses.short.healing_potions", 3, () -> potion(Potions.f_43623_)),
                        entry("minecraft:golden_apple", "loadout.projectzombieclasses.golden_apple", "loadout.projectzombieclasses.short.golden_apple", () -> new ItemStack(Items.f_42436_)),
                        entry("minecraft:melon_slice x10", "loadout.projectzombieclasses.melon_slices", "loadout.projectzombieclasses.short.melon_slices", () -> new ItemStack(Items.f_42575_, 10)))));
        // Launcher and rocket are separate required entries, so a missing rocket item fails the
        // build even when the launcher exists.
        register(new ClassDefinition(SurvivorClass.ANTI_TANK,
                text("screen.projectzombieclasses.anti_tank.name"),
                text("screen.projectzombieclasses.anti_tank.role"),
                text("screen.projectzombieclasses.anti_tank.description"),
                -7708360,
                Set.of("tacz"),
                loadout(entry("TaCZ RPG-7", "loadout.projectzombieclasses.rpg7", "loadout.projectzombieclasses.short.rpg7", TaczCompat::createAntiTankLauncher),
                        entry("tacz:rpg_rocket", "loadout.projectzombieclasses.rpg_rocket", "loadout.projectzombieclasses.short.rpg_rocket", TaczCompat::createAntiTankRocket),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));
        // Assassin has the shortest loadout: dagger, bread and water, which makes three stacks.
        register(new ClassDefinition(SurvivorClass.ASSASSIN,
                text("screen.projectzombieclasses.assassin.name"),
                text("screen.projectzombieclasses.assassin.role"),
                text("screen.projectzombieclasses.assassin.description"),
                -10071683,
                Set.of("lrtactical"),
                loadout(entry("LesRaisins Dagger", "loadout.projectzombieclasses.dagger", "loadout.projectzombieclasses.short.dagger", TaczCompat::createAssassinDagger),
                        entry("minecraft:bread x10", "loadout.projectzombieclasses.bread", "loadout.projectzombieclasses.short.bread", () -> new ItemStack(Items.f_42406_, 10)))));

        // register only catches duplicates; this count catches a constant left without a
        // definition. Thrown from the static initializer, it makes the first use of this class
        // fail with ExceptionInInitializerError.
        if (DEFINITIONS.size() != SurvivorClass.values().length)
            throw new IllegalStateException("Every survivor class must have exactly one definition");
    }

    private SurvivorClasses() {
    }

    /**
     * Wraps a translation key as a translatable component.
     */
    private static Component text(String key) {
        return Component.m_237115_(key);
    }

    /**
     * Shorthand for a required entry with one copy.
     */
    private static LoadoutEntry entry(String debugName,
                                      String displayKey,
                                      String shortKey,
                                      Supplier<ItemStack> factory) {
        return copies(debugName, displayKey, shortKey, 1, factory);
    }

    /**
     * Every entry built here, and so every entry in the definitions above, is required; a copies
     * value below one throws from the LoadoutEntry constructor.
     */
    private static LoadoutEntry copies(String debugName,
                                       String displayKey,
                                       String shortKey,
                                       int copies,
                                       Supplier<ItemStack> factory) {
        return new LoadoutEntry(debugName, text(displayKey), text(shortKey), true, copies, factory);
    }

    // Every class loadout additionally receives one water bottle
    private static ClassLoadout loadout(LoadoutEntry... entries) {
        List<LoadoutEntry> withWater = new ArrayList<>(List.of(entries));
        withWater.add(copies("minecraft:potion[minecraft:water]",
                "loadout.projectzombieclasses.water_bottle",
                "loadout.projectzombieclasses.short.water_bottle",
                1,
                () -> potion(Potions.f_43599_)));
        return new ClassLoadout(withWater);
    }

    /**
     * Creates the base item and stores the given potion on it through PotionUtils, used here for
     * the healing and water potions.
     */
    private static ItemStack potion(Potion potion) {
        ItemStack stack = new ItemStack(Items.f_42589_);
        PotionUtils.m_43549_(stack, potion);
        return stack;
    }

    /**
     * EnumMap.put returns the earlier value, so a non-null result means the class was registered
     * twice.
     */
    private static void register(ClassDefinition definition) {
        ClassDefinition previous = DEFINITIONS.put(definition.survivorClass(), definition);

        if (previous != null)
            throw new IllegalStateException("Duplicate survivor class: " + definition.survivorClass().id());
    }

    /**
     * Empty only for a class without a definition, which the initializer's checks rule out, or for
     * null, which EnumMap.get treats as absent.
     */
    public static Optional<ClassDefinition> get(SurvivorClass survivorClass) {
        return Optional.ofNullable(DEFINITIONS.get(survivorClass));
    }

    /**
     * Returns a fresh immutable snapshot on each call, in enum declaration order.
     */
    public static List<ClassDefinition> all() {
        return List.copyOf(DEFINITIONS.values());
    }
}
