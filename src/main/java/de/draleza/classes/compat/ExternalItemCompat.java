/*
 * Builds the item stack the doctor class hands out as a cure, using a registry ID read from
 * config. The configured string is parsed first, and an unparseable value falls back to
 * VERIFIED_CURE. The resolved ID is then looked up in the Forge item registry, and any failure is
 * logged and yields ItemStack.f_41583_ instead of throwing.
 */
package de.draleza.classes.compat;

import de.draleza.classes.ProjectZombieClasses;
import de.draleza.classes.config.PzcConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class ExternalItemCompat {
    /**
     * Used only when the configured cure string cannot be parsed, not when a parsed ID is missing
     * from the registry.
     */
    public static final ResourceLocation VERIFIED_CURE = id("cure:vaccine");

    private ExternalItemCompat() {}

    public static ItemStack createDoctorCure() {
        return createRegistryStack(PzcConfig.VALUES.doctorCureItemId.get(), VERIFIED_CURE, 1, "Doctor cure");
    }

    private static ItemStack createRegistryStack(
            String configured, ResourceLocation fallback, int count, String debugName) {
        // m_135820_ yields null for a string that is not a valid resource location, and that null
        // drives the fallback branch below.
        ResourceLocation id = ResourceLocation.m_135820_(configured);
        if (id == null) {
            // Reachable only with a null fallback, which createDoctorCure never passes.
            if (fallback == null) {
                ProjectZombieClasses.LOGGER.error("Could not create {}: '{}' is not a valid registry ID", debugName, configured);
                return ItemStack.f_41583_;
            }

            ProjectZombieClasses.LOGGER.error(
                    "Invalid configured ID '{}' for {}; using verified default '{}'", configured, debugName, fallback);
            id = fallback;
        }

        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Both a null result and Items.f_41852_ count as unavailable.
        if (item == null || item == Items.f_41852_) {
            ProjectZombieClasses.LOGGER.error("Could not create {}: registry item '{}' is unavailable", debugName, id);
            return ItemStack.f_41583_;
        }

        return new ItemStack(item, count);
    }

    private static ResourceLocation id(String value) {
        return new ResourceLocation(value);
    }
}
