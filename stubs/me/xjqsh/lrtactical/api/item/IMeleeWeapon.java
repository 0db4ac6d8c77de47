// Stand-in for LesRaisins Tactical's melee weapon API.
package me.xjqsh.lrtactical.api.item;

import java.util.Optional;

import me.xjqsh.lrtactical.TacticalContent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IMeleeWeapon {
    /** The stack's item as a melee weapon, or null. */
    static IMeleeWeapon of(ItemStack stack) {
        return stack.getItem() instanceof IMeleeWeapon weapon ? weapon : null;
    }

    /** Writes the content id onto the stack, unchecked. */
    default void setId(ItemStack stack, ResourceLocation id) {
        TacticalContent.setId(stack, id);
    }

    /** Present only when the stack's content id is loaded melee content. */
    default Optional<TacticalContent.Entry> getMeleeIndex(ItemStack stack) {
        return TacticalContent.find(stack, TacticalContent.Kind.MELEE);
    }
}
