// Stand-in for LesRaisins Tactical's loaded content: its generic melee and throwable items, and the
// content ids they carry, the fire axe only with the Apocalyptic Arsenal add-on.
package me.xjqsh.lrtactical;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.xjqsh.lrtactical.api.item.IMeleeWeapon;
import me.xjqsh.lrtactical.api.item.IThrowable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class TacticalContent {
    public enum Kind {
        MELEE,
        THROWABLE
    }

    public record Entry(Kind kind, int stackSize) {
    }

    private static final Map<ResourceLocation, Entry> CONTENT = new HashMap<>();

    private TacticalContent() {
    }

    public static void load(boolean apocalypticArsenal) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("lrtactical", "melee"), new MeleeItem());
        ForgeRegistries.ITEMS.register(new ResourceLocation("lrtactical", "throwable"), new ThrowableItem());
        register(new ResourceLocation("lrtactical", "dagger"), Kind.MELEE, 1);
        register(new ResourceLocation("lrtactical", "m67"), Kind.THROWABLE, 16);
        register(new ResourceLocation("lrtactical", "flash_grenade"), Kind.THROWABLE, 16);
        if (apocalypticArsenal)
            register(new ResourceLocation("lrtactical", "fire_axe"), Kind.MELEE, 1);
    }

    public static void unload() {
        CONTENT.clear();
    }

    public static void register(ResourceLocation id, Kind kind, int stackSize) {
        CONTENT.put(id, new Entry(kind, stackSize));
    }

    public static void setId(ItemStack stack, ResourceLocation id) {
        stack.getOrCreateTag().m_128359_("ContentId", id.toString());
    }

    public static Optional<Entry> find(ItemStack stack, Kind kind) {
        ResourceLocation id = stack.getTag() == null ? null : ResourceLocation.m_135820_(stack.getTag().m_128461_("ContentId"));
        return Optional.ofNullable(CONTENT.get(id)).filter(entry -> entry.kind == kind);
    }

    private static final class MeleeItem extends Item implements IMeleeWeapon {
        MeleeItem() {
            super(1);
        }
    }

    private static final class ThrowableItem extends Item implements IThrowable {
        ThrowableItem() {
            super(1);
        }

        /** A throwable stacks as far as its content allows. */
        @Override
        public int getMaxStackSize(ItemStack stack) {
            return getThrowableIndex(stack).map(Entry::stackSize).orElse(super.getMaxStackSize(stack));
        }
    }
}
