// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return getItem().getMaxStackSize(this);
    }

    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    /** setHoverName: stored as JSON under display.Name, as the game does */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = getOrCreateTag().m_128469_("display");
        // The cast fails for any Component that is not a MutableComponent; the game serialises any
        // Component.
        display.m_128359_("Name", ((MutableComponent) name).toJson());
        tag.m_128365_("display", display);
        return this;
    }

    /** The custom name, else the item's id. */
    public Component getHoverName() {
        String name = tag == null ? "" : tag.m_128469_("display").m_128461_("Name");
        // Without a custom name this gives the id as literal text, whereas the game gives the
        // item's translated name.
        return name.isEmpty() ? Component.m_237113_(getItem().id().toString()) : MutableComponent.fromJson(name);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem().id() + (tag == null ? "" : " " + tag);
    }
}
