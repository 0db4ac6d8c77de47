/*
 * Holds players on the server until they pick a survivor class. Each player entity gets a new
 * capability provider, and on clone the old data is copied across and then reconciled with the
 * persisted copy. Login, respawn and periodic ticks resend the selection screen while no choice
 * exists and the spawn-selection compat allows it. Interaction, attack and block-break events are
 * cancelled in the meantime. needsSelection runs the persistence sync on each call, so every gate
 * can also restore data.
 */
package de.draleza.classes.event;

import de.draleza.classes.ProjectZombieClasses;
import de.draleza.classes.compat.StartingAreaCompat;
import de.draleza.classes.data.PlayerClassCapability;
import de.draleza.classes.data.PlayerClassPersistence;
import de.draleza.classes.data.PlayerClassProvider;
import de.draleza.classes.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ProjectZombieClasses.MOD_ID)
public final class PlayerEvents {
   private PlayerEvents() {
   }

   @SubscribeEvent
   public static void attachPlayerData(AttachCapabilitiesEvent<Entity> event) {
      if (event.getObject() instanceof Player) {
         PlayerClassProvider provider = new PlayerClassProvider();
         event.addCapability(PlayerClassCapability.ID, provider);
         // Links the provider's invalidate to the entity's capability invalidation.
         event.addListener(provider::invalidate);
      }
   }

   @SubscribeEvent
   public static void clonePlayer(PlayerEvent.Clone event) {
      // The original entity's capabilities are invalidated by the time of cloning, so they are
      // revived in order to read the old data and then invalidated again after the copy.
      event.getOriginal().reviveCaps();
      PlayerClassCapability.get(event.getOriginal()).ifPresent(oldData ->
         PlayerClassCapability.get(event.getEntity()).ifPresent(newData -> newData.copyFrom(oldData)));
      event.getOriginal().invalidateCaps();
      // Runs after the copy, so a copied choice is backed up when no persisted copy exists, and an
      // empty one is restored from the persisted copy.
      PlayerClassPersistence.synchronize(event.getEntity());
   }

   @SubscribeEvent
   public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         if (needsSelection(player) && mayOpenSelectionScreen(player)) {
            ModNetwork.sendSelectionScreen(player);
         }
      }

   }

   @SubscribeEvent
   public static void playerRespawned(PlayerEvent.PlayerRespawnEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         if (needsSelection(player) && mayOpenSelectionScreen(player)) {
            ModNetwork.sendSelectionScreen(player);
         }
      }

   }

   @SubscribeEvent
   public static void keepSelectionScreenOpen(TickEvent.PlayerTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
         // Sends only when f_19797_ is a multiple of 10, which repeats the send at that interval
         // instead of on every tick while a selection is still needed.
         if (player.f_19797_ % 10 == 0 && needsSelection(player) && mayOpenSelectionScreen(player)) {
            ModNetwork.sendSelectionScreen(player);
         }
      }

   }

   @SubscribeEvent
   public static void blockInteractions(PlayerInteractEvent event) {
      // Acts only when the f_46443_ flag is false. Subscribing to the base PlayerInteractEvent
      // covers its subtypes with one handler.
      if (!event.getEntity().m_9236_().f_46443_ && needsSelection(event.getEntity())) {
         event.setCanceled(true);
      }

   }

   @SubscribeEvent
   public static void blockAttacks(AttackEntityEvent event) {
      if (!event.getEntity().m_9236_().f_46443_ && needsSelection(event.getEntity())) {
         event.setCanceled(true);
      }

   }

   @SubscribeEvent
   public static void blockBreaking(BlockEvent.BreakEvent event) {
      Player player = event.getPlayer();
      // The null check comes first, because the player is dereferenced next.
      if (player != null && !player.m_9236_().f_46443_ && needsSelection(player)) {
         event.setCanceled(true);
      }

   }

   public static boolean needsSelection(Player player) {
      PlayerClassPersistence.synchronize(player);
      // A missing capability counts as still needing a selection. Otherwise a class or the granted
      // flag clears the gate; for example, a loaded save with the flag set but no known class
      // passes.
      return PlayerClassCapability.get(player).map(data -> !data.hasSelectedClass() && !data.isStarterLoadoutGranted()).orElse(true);
   }

   public static boolean mayOpenSelectionScreen(Player player) {
      // When the spawn-selection mod is not loaded, the screen may always open; when it is loaded,
      // the screen opens only after isSpawnSelectionCompleted returns true.
      return !ModList.get().isLoaded(StartingAreaCompat.SPAWN_SELECTION_MOD_ID) || StartingAreaCompat.isSpawnSelectionCompleted(player);
   }
}
