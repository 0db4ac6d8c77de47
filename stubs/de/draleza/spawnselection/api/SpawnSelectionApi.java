// Stand-in for the spawn-selection mod's API: each player's selection is incomplete until completed.
package de.draleza.spawnselection.api;

import de.draleza.spawnselection.api.event.SpawnSelectionCompletedEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public final class SpawnSelectionApi {
    private static final Set<UUID> COMPLETED = new HashSet<>();

    private SpawnSelectionApi() {
    }

    public static boolean isSelectionCompleted(Player player) {
        return COMPLETED.contains(player.uuid);
    }

    public static void complete(ServerPlayer player) {
        if (COMPLETED.add(player.uuid))
            MinecraftForge.EVENT_BUS.post(new SpawnSelectionCompletedEvent(player));
    }
}
