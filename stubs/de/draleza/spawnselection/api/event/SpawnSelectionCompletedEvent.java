// Stand-in for the spawn-selection mod's event, posted on the Forge bus when a player completes its selection.
package de.draleza.spawnselection.api.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public final class SpawnSelectionCompletedEvent extends Event {
    private final ServerPlayer player;

    public SpawnSelectionCompletedEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getEntity() {
        return player;
    }
}
