/*
 * Connects the spawn-selection mod to class selection. Once register() has added its listener to
 * the Forge event bus, each SpawnSelectionCompletedEvent sends the class-selection screen to
 * players that PlayerEvents.needsSelection still flags. It also exposes a direct query of the
 * spawn-selection state.
 */
package de.draleza.classes.compat;

import de.draleza.classes.event.PlayerEvents;
import de.draleza.classes.network.ModNetwork;
import de.draleza.spawnselection.api.SpawnSelectionApi;
import de.draleza.spawnselection.api.event.SpawnSelectionCompletedEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public final class StartingAreaCompat {
    public static final String SPAWN_SELECTION_MOD_ID = "projectzombiespawnselection";

    /**
     * Prevents adding the listener twice, and is read and written only inside the synchronized
     * register().
     */
    private static boolean registered;

    private StartingAreaCompat() {}

    public static synchronized void register() {
        if (registered) {
            return;
        }

        registered = true;
        MinecraftForge.EVENT_BUS.addListener(StartingAreaCompat::onSpawnSelectionCompleted);
    }

    public static boolean isSpawnSelectionCompleted(Player player) {
        return SpawnSelectionApi.isSelectionCompleted(player);
    }

    private static void onSpawnSelectionCompleted(SpawnSelectionCompletedEvent event) {
        if (PlayerEvents.needsSelection(event.getEntity())) {
            ModNetwork.sendSelectionScreen(event.getEntity());
        }
    }
}
