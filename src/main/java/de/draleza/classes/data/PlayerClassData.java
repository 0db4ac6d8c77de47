/*
 * Stores one player's class state: the chosen SurvivorClass and whether the starter loadout was
 * given. commitSelection sets both together. The state round-trips through an NBT compound under
 * two fixed keys.
 */
package de.draleza.classes.data;

import de.draleza.classes.classsystem.SurvivorClass;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public final class PlayerClassData implements INBTSerializable<CompoundTag> {
   private static final String CLASS_KEY = "SurvivorClass";
   private static final String LOADOUT_GRANTED_KEY = "StarterLoadoutGranted";
   private SurvivorClass selectedClass;
   private boolean starterLoadoutGranted;

   public Optional<SurvivorClass> selectedClass() {
      return Optional.ofNullable(this.selectedClass);
   }

   public boolean hasSelectedClass() {
      return this.selectedClass != null;
   }

   public boolean isStarterLoadoutGranted() {
      return this.starterLoadoutGranted;
   }

   /**
    * Sets the granted flag together with the class, so either value alone is enough for the
    * selection checks to treat the player as having chosen.
    */
   public void commitSelection(SurvivorClass survivorClass) {
      this.selectedClass = survivorClass;
      this.starterLoadoutGranted = true;
   }

   public void copyFrom(PlayerClassData other) {
      this.selectedClass = other.selectedClass;
      this.starterLoadoutGranted = other.starterLoadoutGranted;
   }

   @Override
   public CompoundTag serializeNBT() {
      CompoundTag tag = new CompoundTag();
      // A null class writes no class key, so a save made before any selection holds only the
      // granted flag.
      if (this.selectedClass != null) {
         tag.m_128359_(CLASS_KEY, this.selectedClass.id());
      }

      tag.m_128379_(LOADOUT_GRANTED_KEY, this.starterLoadoutGranted);
      return tag;
   }

   @Override
   public void deserializeNBT(CompoundTag tag) {
      // If fromId finds no class for the stored id, the selection stays null. The granted flag is
      // read independently, so it can still be true.
      this.selectedClass = SurvivorClass.fromId(tag.m_128461_(CLASS_KEY)).orElse(null);
      this.starterLoadoutGranted = tag.m_128471_(LOADOUT_GRANTED_KEY);
   }
}
