// Stand-in for Forge's AttackEntityEvent: a player attacks an entity; cancelable.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * This stub keeps no target entity; Forge's event gives it through getTarget.
 */
public final class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player) {
        super(player);
    }
}
