package de.draleza.classes.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one PlayerClassData to a player and saves it with the player through the data's own NBT.
 */
public final class PlayerClassProvider implements ICapabilitySerializable<CompoundTag> {
   private final PlayerClassData data = new PlayerClassData();
   /**
    * Not final, because invalidate swaps in a fresh optional over the same data.
    */
   private LazyOptional<PlayerClassData> optional = LazyOptional.of(() -> this.data);

   @Override
   public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
      // Any other capability gets an empty optional, so no other capability is served from here.
      return capability == PlayerClassCapability.PLAYER_CLASS ? this.optional.cast() : LazyOptional.empty();
   }

   /**
    * Runs when the player's capabilities are invalidated. Optionals handed out before stay empty,
    * while a fresh one keeps the data readable once the capabilities are revived for a clone.
    */
   public void invalidate() {
      this.optional.invalidate();
      this.optional = LazyOptional.of(() -> this.data);
   }

   @Override
   public CompoundTag serializeNBT() {
      // Saving goes through the data itself, so its own NBT layout is what is stored with the
      // player.
      return this.data.serializeNBT();
   }

   @Override
   public void deserializeNBT(CompoundTag tag) {
      this.data.deserializeNBT(tag);
   }
}
