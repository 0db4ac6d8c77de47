/*
 * Server-side helpers around class loadouts. build turns a definition's loadout into stacks and
 * logs failures instead of throwing, give hands stacks to a player, and createServerPreviews makes
 * one display list per class that tolerates missing items.
 */
package de.draleza.classes.classsystem;

import de.draleza.classes.ProjectZombieClasses;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class LoadoutManager {
    private LoadoutManager() {
    }

    /**
     * Both failure paths return successful=false with no stacks; a thrown RuntimeException is
     * logged with its stack trace and reported as the failed entry 'unexpected exception'.
     */
    public static ClassLoadout.BuildResult build(ClassDefinition definition) {
        try {
            ClassLoadout.BuildResult result = definition.loadout().build();

            if (!result.successful())
                ProjectZombieClasses.LOGGER.error("Could not build {} loadout entry '{}'",
                        definition.survivorClass().id(), result.failedEntry());

            return result;
        } catch (RuntimeException exception) {
            ProjectZombieClasses.LOGGER.error("Unexpected error while building the {} loadout",
                    definition.survivorClass().id(), exception);
            return new ClassLoadout.BuildResult(false, List.of(), "unexpected exception");
        }
    }

    public static void give(ServerPlayer player, List<ItemStack> stacks) {
        for (ItemStack builtStack : stacks) {
            // Inserts a copy, so the caller's stacks stay as they were while the copy is reduced
            // to whatever did not fit.
            ItemStack stack = builtStack.m_41777_();
            player.m_150109_().m_36054_(stack);

            // Whatever did not fit into the inventory is dropped at the player
            if (!stack.m_41619_())
                player.m_36176_(stack, false);
        }

        // Syncs the player's inventory menu once, after all stacks are placed.
        player.f_36095_.m_38946_();
    }

    /**
     * Never fails. Each entry gives one preview stack regardless of its copy count, and an entry
     * that throws or yields nothing becomes a placeholder named like 'TaCZ RPG-7 unavailable'.
     */
    public static Map<SurvivorClass, List<ItemStack>> createServerPreviews() {
        Map<SurvivorClass, List<ItemStack>> previews = new EnumMap<>(SurvivorClass.class);

        for (ClassDefinition definition : SurvivorClasses.all()) {
            List<ItemStack> stacks = new ArrayList<>();

            for (LoadoutEntry entry : definition.loadout().entries()) {
                ItemStack stack;

                try {
                    stack = entry.createStack();
                } catch (RuntimeException | LinkageError exception) {
                    // A LinkageError comes from an entry whose optional mod is not installed.
                    stack = ItemStack.f_41583_;
                }

                // Unavailable entries are shown as a named placeholder item
                if (stack.m_41619_()) {
                    stack = new ItemStack(Items.f_42127_);
                    stack.m_41714_(Component.m_237113_(entry.debugName() + " unavailable"));
                }

                stacks.add(stack);
            }

            previews.put(definition.survivorClass(), List.copyOf(stacks));
        }

        return previews;
    }
}
