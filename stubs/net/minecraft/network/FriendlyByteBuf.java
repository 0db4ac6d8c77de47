// Stand-in for Minecraft's FriendlyByteBuf: the packet encodings the mod uses, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35)
                throw new IllegalArgumentException("VarInt too big");
            byte part = source.readByte();
            value |= (part & 127) << shift;
            if ((part & 128) == 0)
                return value;
        }
    }

    /** writeUtf with a maximum length */
    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        if (value.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf with a maximum length */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        if (length < 0 || length > maxLength * 4)
            throw new IllegalArgumentException("The received encoded string buffer length is not valid: " + length);
        String value = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength)
            throw new IllegalArgumentException("The received string is longer than allowed (" + value.length() + " > " + maxLength + ")");
        return value;
    }

    /** writeItem: presence, item id, count, tag */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            // The game sends the item's numeric registry id as a VarInt; this stub sends the id
            // text.
            m_130072_(stack.getItem().id().toString(), 32767);
            source.writeByte(stack.getCount());
            // The game marks a missing tag with an end byte in the NBT itself; here a separate
            // boolean comes first.
            writeBoolean(stack.getTag() != null);
            if (stack.getTag() != null) {
                try {
                    stack.getTag().write(new ByteBufOutputStream(source));
                } catch (IOException exception) {
                    throw new IllegalArgumentException(exception);
                }
            }
        }
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean())
            return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130136_(32767))), source.readByte());
        if (readBoolean()) {
            try {
                stack.setTag(CompoundTag.read(new ByteBufInputStream(source)));
            } catch (IOException exception) {
                throw new IllegalArgumentException(exception);
            }
        }
        return stack;
    }

    /** writeComponent, as JSON */
    public FriendlyByteBuf m_130083_(Component component) {
        return m_130072_(((MutableComponent) component).toJson(), 262144);
    }

    /** readComponent */
    public Component m_130238_() {
        return MutableComponent.fromJson(m_130136_(262144));
    }
}
