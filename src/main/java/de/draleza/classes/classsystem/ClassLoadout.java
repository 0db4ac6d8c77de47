/*
 * Ordered, immutable list of loadout entries that build() expands into item stacks, with one fresh
 * stack for each copy.
 */
package de.draleza.classes.classsystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ClassLoadout(List<LoadoutEntry> entries) {
    public ClassLoadout {
        entries = List.copyOf(entries);
    }

    /**
     * Fails fast: the first required entry whose stack comes out empty returns a failure naming
     * it, and the stacks built so far are discarded, while empty non-required entries are skipped.
     * An entry with copies 3 calls createStack three times and adds three separate stacks.
     */
    public ClassLoadout.BuildResult build() {
        List<ItemStack> stacks = new ArrayList<>(entries.size());

        for (LoadoutEntry entry : entries) {
            for (int copy = 0; copy < entry.copies(); copy++) {
                ItemStack stack = entry.createStack();

                if (stack.m_41619_()) {
                    if (entry.required())
                        return BuildResult.failure(entry.debugName());
                } else {
                    stacks.add(stack);
                }
            }
        }

        return BuildResult.success(stacks);
    }

    /**
     * failedEntry is empty on success, and stacks is empty on failure.
     */
    public record BuildResult(boolean successful, List<ItemStack> stacks, String failedEntry) {
        private static BuildResult success(List<ItemStack> stacks) {
            return new BuildResult(true, List.copyOf(stacks), "");
        }

        private static BuildResult failure(String failedEntry) {
            return new BuildResult(false, List.of(), failedEntry);
        }
    }
}
