/*
 * Holds the capability handle and resource key under which each player carries a PlayerClassData.
 * It also registers that data type on the mod event bus, so Forge can resolve the handle.
 */
package de.draleza.classes.data;

import de.draleza.classes.ProjectZombieClasses;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = ProjectZombieClasses.MOD_ID,
   bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class PlayerClassCapability {
   /**
    * Forge fills this in once the type is registered in registerCapabilities; the anonymous token
    * subclass carries the generic type.
    */
   public static final Capability<PlayerClassData> PLAYER_CLASS = CapabilityManager.get(new CapabilityToken<PlayerClassData>() {
   });
   public static final ResourceLocation ID = new ResourceLocation(ProjectZombieClasses.MOD_ID, "player_class");

   private PlayerClassCapability() {
   }

   /**
    * Yields an empty LazyOptional when no provider attached this capability to the player, or when
    * it has been invalidated.
    */
   public static LazyOptional<PlayerClassData> get(Player player) {
      return player.getCapability(PLAYER_CLASS);
   }

   @SubscribeEvent
   public static void registerCapabilities(RegisterCapabilitiesEvent event) {
      event.register(PlayerClassData.class);
   }
}
