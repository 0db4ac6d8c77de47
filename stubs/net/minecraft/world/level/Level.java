// Stand-in for Minecraft's Level: which side it runs on, and the items dropped into it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Level {
    /** isClientSide */
    public final boolean f_46443_;
    public final List<ItemStack> droppedItems = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }
}
