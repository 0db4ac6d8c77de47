// Stand-in for Minecraft's Player: its inventory, and dropping items at it.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    /** inventoryMenu */
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public final UUID uuid;
    private final Inventory inventory = new Inventory();

    public Player(Level level, UUID uuid) {
        super(level);
        this.uuid = uuid;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** drop: the stack lands in the world at the player */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        // The flag is ignored in this stub; Minecraft spawns an item entity at the player instead.
        m_9236_().droppedItems.add(stack);
    }
}
