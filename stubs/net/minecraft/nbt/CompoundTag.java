// Stand-in for Minecraft's CompoundTag: named strings, booleans (bytes), ints and nested compounds,
// with a binary form for the network.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** put */
    public Tag m_128365_(String key, Tag tag) {
        // The game throws on null and returns the replaced tag or null; this stub stores anything
        // and returns its argument.
        values.put(key, tag);
        return tag;
    }

    /** getString: "" if absent */
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        // The game reads any numeric tag here as a byte; this stub answers true only for a stored
        // non-zero byte.
        return values.get(key) instanceof Byte value && value != 0;
    }

    /** getCompound: empty if absent */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** contains(key, type): 1 byte, 3 int, 8 string, 10 compound */
    public boolean m_128425_(String key, int type) {
        // Only exact types match, so 99, which the game takes as any number, never does.
        return typeOf(values.get(key)) == type;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            output.writeByte(typeOf(value));
            output.writeUTF(entry.getKey());
            if (value instanceof Byte number)
                output.writeByte(number);
            else if (value instanceof Integer number)
                output.writeInt(number);
            else if (value instanceof String text)
                output.writeUTF(text);
            else
                ((CompoundTag) value).write(output);
        }
        output.writeByte(0);
    }

    public static CompoundTag read(DataInput input) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = input.readByte(); type != 0; type = input.readByte()) {
            String key = input.readUTF();
            tag.values.put(key, switch (type) {
                case 1 -> input.readByte();
                case 3 -> input.readInt();
                case 8 -> input.readUTF();
                case 10 -> read(input);
                default -> throw new IOException("Unknown tag type " + type);
            });
        }
        return tag;
    }

    private static int typeOf(Object value) {
        return value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8
                : value instanceof CompoundTag ? 10 : 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
