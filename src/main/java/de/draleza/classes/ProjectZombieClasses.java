/*
 * Mod entry point whose constructor does all registration. It adds a common-setup listener on the
 * mod event bus, registers the COMMON config spec under the projectzombieclasses-common.toml file
 * name, and registers the instance on the Forge event bus. Network registration waits for common
 * setup and is queued with enqueueWork instead of running directly inside the setup event.
 */
package de.draleza.classes;

import com.mojang.logging.LogUtils;

import de.draleza.classes.compat.StartingAreaCompat;
import de.draleza.classes.config.PzcConfig;
import de.draleza.classes.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ProjectZombieClasses.MOD_ID)
public final class ProjectZombieClasses {
    public static final String MOD_ID = "projectzombieclasses";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ProjectZombieClasses() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::commonSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PzcConfig.SPEC, MOD_ID + "-common.toml");
        MinecraftForge.EVENT_BUS.register(this);

        // Checked once at construction; without the spawn-selection mod the compat registration is
        // skipped entirely.
        if (ModList.get().isLoaded(StartingAreaCompat.SPAWN_SELECTION_MOD_ID)) {
            StartingAreaCompat.register();
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetwork::register);
    }
}
