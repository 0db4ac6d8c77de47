// Stand-in for Minecraft's player Inventory: 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** add: merges into equal stacks up to the stack limit, then fills free slots; what is left stays in the stack */
    public boolean m_36054_(ItemStack stack) {
        // Slots are scanned in order only; the game's add first tries the selected hotbar slot and
        // the offhand, which this stub lacks.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
                ItemStack present = items.get(slot);
                boolean fits = pass == 0
                        ? !present.m_41619_() && present.getItem() == stack.getItem() && Objects.equals(present.getTag(), stack.getTag())
                        : present.m_41619_();
                if (!fits)
                    continue;
                if (present.m_41619_()) {
                    present = stack.m_41777_();
                    present.m_41764_(0);
                    items.set(slot, present);
                }
                int moved = Math.min(stack.getCount(), stack.m_41741_() - present.getCount());
                present.m_41764_(present.getCount() + moved);
                stack.m_41764_(stack.getCount() - moved);
            }
        }
        return stack.m_41619_();
    }
}
