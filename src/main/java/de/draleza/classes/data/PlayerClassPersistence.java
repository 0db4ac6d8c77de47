/*
 * Mirrors a player's class data into a compound nested under PlayerPersisted in the entity's
 * persistent data. synchronize reconciles that copy with the live capability: it restores from the
 * copy when the capability holds nothing committed, and it writes a copy when a choice exists but
 * no copy does.
 */
package de.draleza.classes.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class PlayerClassPersistence {
   private static final String DATA_KEY = "projectzombieclasses";

   private PlayerClassPersistence() {
   }

   public static void synchronize(Player player) {
      PlayerClassCapability.get(player).ifPresent(data -> {
         // Passing false reads without creating the PlayerPersisted compound.
         CompoundTag persisted = persistedData(player, false);
         boolean committed = data.hasSelectedClass() || data.isStarterLoadoutGranted();
         // Restore from persisted data when the capability is fresh, otherwise back up a committed choice
         if (!committed && persisted != null && persisted.m_128425_(DATA_KEY, 10)) {
            data.deserializeNBT(persisted.m_128469_(DATA_KEY));
         } else if (committed && (persisted == null || !persisted.m_128425_(DATA_KEY, 10))) {
            // An existing copy is left untouched here; only save replaces it.
            save(player, data);
         }

      });
   }

   public static void save(Player player, PlayerClassData data) {
      // With create set to true the parent compound is made on demand, so this write always has a
      // target, and it overwrites any earlier copy.
      persistedData(player, true).m_128365_(DATA_KEY, data.serializeNBT());
   }

   private static CompoundTag persistedData(Player player, boolean create) {
      CompoundTag entityData = player.getPersistentData();
      // 10 is the NBT compound tag type
      if (!entityData.m_128425_("PlayerPersisted", 10)) {
         if (!create) {
            return null;
         }

         entityData.m_128365_("PlayerPersisted", new CompoundTag());
      }

      return entityData.m_128469_("PlayerPersisted");
   }
}
