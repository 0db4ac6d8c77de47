// Stand-in for FML's mod loading: finds each mod through its META-INF/mods.toml, constructs its @Mod class,
// registers its @Mod.EventBusSubscriber classes, loads its configs and runs its common setup, printing each step.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.tacz.guns.api.TimelessAPI;

import java.lang.invoke.MethodHandles;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import me.xjqsh.lrtactical.TacticalContent;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    /** The other mods a game may count as loaded; each brings its stand-in content. */
    public static final List<String> OTHER_MODS =
            List.of("tacz", "lrtactical", "apocalypticarsenal", "cure", "hordes", "projectzombiespawnselection");

    private ModLoader() {
    }

    public static void load(Set<String> otherMods, Path gameDir) throws Exception {
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        List<String> modIds = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(url).get("mods");
            for (Config mod : mods) {
                modIds.add(mod.get("modId"));
                roots.add(Path.of(url.toURI()).getParent().getParent());
            }
        }
        Set<String> loaded = new HashSet<>(otherMods);
        loaded.addAll(modIds);
        loaded.addAll(List.of("minecraft", "forge"));
        new ModList(loaded);
        loadContent(loaded);

        for (int index = 0; index < modIds.size(); index++) {
            String modId = modIds.get(index);
            System.out.println("Loading mod " + modId);
            Language.load(modId);
            List<Class<?>> classes = scan(roots.get(index), classLoader);
            IEventBus modBus = new EventBus();
            new FMLJavaModLoadingContext(modBus);
            ModLoadingContext.get().configs.clear();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId))
                    type.getConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId))
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            for (ModConfig config : ModLoadingContext.get().configs) {
                System.out.println("Loading config " + config.fileName());
                // Every config type is read here from the game's config folder, whereas Forge
                // loads server configs from each world's serverconfig folder when that server
                // starts.
                config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
            }
            modBus.post(new RegisterCapabilitiesEvent());
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            // Each mod is constructed, subscribed, configured and set up before the next mod
            // starts, and its enqueued work runs at once; FML instead runs each phase for all mods
            // before the next phase.
            setup.work.forEach(Runnable::run);
            System.out.println("Loaded mod " + modId);
        }
    }

    private static void loadContent(Set<String> loaded) throws IllegalAccessException {
        MethodHandles.lookup().ensureInitialized(Items.class);
        ForgeRegistries.ITEMS.removeModEntries();
        TimelessAPI.unload();
        TacticalContent.unload();
        if (loaded.contains("tacz"))
            TimelessAPI.loadDefaultPack();
        if (loaded.contains("lrtactical"))
            TacticalContent.load(loaded.contains("apocalypticarsenal"));
        if (loaded.contains("cure"))
            ForgeRegistries.ITEMS.register(new ResourceLocation("cure", "vaccine"), new Item(16));
    }

    private static List<Class<?>> scan(Path root, ClassLoader classLoader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
            }
        }
        return classes;
    }
}
