// Stand-in for LesRaisins Tactical's throwable API.
package me.xjqsh.lrtactical.api.item;

import java.util.Optional;

import me.xjqsh.lrtactical.TacticalContent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IThrowable {
    /** The stack's item as a throwable, or null. */
    static IThrowable of(ItemStack stack) {
        return stack.getItem() instanceof IThrowable throwable ? throwable : null;
    }

    /** Writes the content id onto the stack, unchecked. */
    default void setId(ItemStack stack, ResourceLocation id) {
        TacticalContent.setId(stack, id);
    }

    /** Present only when the stack's content id is loaded throwable content. */
    default Optional<TacticalContent.Entry> getThrowableIndex(ItemStack stack) {
        return TacticalContent.find(stack, TacticalContent.Kind.THROWABLE);
    }
}
