/*
 * Immutable description of one survivor class: its display texts, accent color, the mod ids it
 * depends on and its item loadout.
 */
package de.draleza.classes.classsystem;

import java.util.Set;

import net.minecraft.network.chat.Component;

public record ClassDefinition(SurvivorClass survivorClass,
                              Component name,
                              Component role,
                              Component description,
                              int accentColor,
                              Set<String> requiredMods,
                              ClassLoadout loadout) {
    public ClassDefinition {
        // Defensive copy; a null set or a null element throws here.
        requiredMods = Set.copyOf(requiredMods);
    }
}
