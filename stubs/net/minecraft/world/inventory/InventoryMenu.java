// Stand-in for Minecraft's player InventoryMenu.
package net.minecraft.world.inventory;

public final class InventoryMenu {
    /** broadcastChanges: the stand-in client reads the server's inventory itself, so nothing is sent. */
    public void m_38946_() {
    }
}
