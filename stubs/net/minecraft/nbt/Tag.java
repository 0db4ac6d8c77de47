// Stand-in for Minecraft's NBT tag type; CompoundTag is the only kind the mod handles as a tag.
package net.minecraft.nbt;

public interface Tag {
}
