/*
 * One line of a class loadout: a debug name for logs, two translatable labels, whether the line is
 * required, how many copies to make, and a factory called once per copy.
 */
package de.draleza.classes.classsystem;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record LoadoutEntry(String debugName,
                           Component displayName,
                           Component shortName,
                           boolean required,
                           int copies,
                           Supplier<ItemStack> factory) {
    public LoadoutEntry {
        Objects.requireNonNull(debugName);
        Objects.requireNonNull(displayName);
        Objects.requireNonNull(shortName);
        Objects.requireNonNull(factory);

        if (copies < 1)
            throw new IllegalArgumentException("Loadout entry copies must be at least one");
    }

    public ItemStack createStack() {
        ItemStack stack = factory.get();
        // A null from the factory is mapped to the empty stack, so callers need only the emptiness
        // check.
        return stack == null ? ItemStack.f_41583_ : stack;
    }
}
