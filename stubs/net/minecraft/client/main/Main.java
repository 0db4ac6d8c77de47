// Stand-in for the game's launcher: loads the mods as FML does, lets one player join an integrated server,
// and reads commands from standard input, one a line, printing what happens.
package net.minecraft.client.main;

import de.draleza.spawnselection.api.SpawnSelectionApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public final Minecraft minecraft;
    public final Level level = new Level(false);
    public ServerPlayer player;
    private final UUID profile = UUID.randomUUID();
    private int mouseX;
    private int mouseY;

    private Main(int width, int height) {
        this.minecraft = new Minecraft(width, height);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        List<String> options = Arrays.asList(args);
        String mods = option(options, "--mods", "");
        String[] size = option(options, "--size", "960x540").split("x");
        Main game = start(mods.isEmpty() ? Set.of() : Set.of(mods.split(",")),
                Integer.parseInt(size[0]), Integer.parseInt(size[1]), Path.of(option(options, "--dir", "run")));
        System.out.println("player joined" + (game.minecraft.f_91080_ == null ? ""
                : "; screen open: " + game.minecraft.f_91080_.getClass().getSimpleName()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            try {
                if (!line.isBlank())
                    System.out.print(game.command(line));
            } catch (RuntimeException exception) {
                System.out.println("could not run '" + line + "': " + exception);
            }
        }
    }

    private static String option(List<String> options, String name, String fallback) {
        int index = options.indexOf(name);
        return index >= 0 && index + 1 < options.size() ? options.get(index + 1) : fallback;
    }

    /** Loads the mods, with the named other mods counted as loaded, and lets the player join. */
    public static Main start(Set<String> otherMods, int width, int height, Path gameDir) throws Exception {
        Set<String> unknown = new HashSet<>(otherMods);
        unknown.removeAll(ModLoader.OTHER_MODS);
        if (!unknown.isEmpty())
            throw new IllegalArgumentException("Unknown mods " + unknown + "; known: " + ModLoader.OTHER_MODS);
        ModLoader.load(otherMods, gameDir);
        Main game = new Main(width, height);
        game.join(null);
        game.player.connection.flush();
        return game;
    }

    private void join(CompoundTag saved) {
        player = new ServerPlayer(level, profile);
        if (saved != null)
            player.load(saved);
        minecraft.connection = player.connection;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Runs one command and answers what happened. */
    public String command(String line) {
        StringBuilder out = new StringBuilder();
        Screen screen = minecraft.f_91080_;
        int chatBefore = minecraft.chat.size();
        int soundsBefore = minecraft.m_91106_().played.size();
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "use" -> out.append(outcome("use", new PlayerInteractEvent.RightClickItem(player)));
            case "attack" -> out.append(outcome("attack", new AttackEntityEvent(player)));
            case "break" -> out.append(outcome("break", new BlockEvent.BreakEvent(player)));
            case "die" -> die();
            case "relog" -> relog();
            case "spawn-done" -> SpawnSelectionApi.complete(player);
            case "inventory" -> {
                for (int slot = 0; slot < player.m_150109_().items.size(); slot++) {
                    if (!player.m_150109_().items.get(slot).m_41619_())
                        out.append("slot ").append(slot).append(": ").append(player.m_150109_().items.get(slot)).append('\n');
                }
                level.droppedItems.forEach(stack -> out.append("dropped: ").append(stack).append('\n'));
            }
            case "screenshot" -> out.append(screenshot(words[1]));
            case "move" -> mouse(words);
            case "click" -> {
                mouse(words);
                // Only a left-button press is sent, with no following release, which the game
                // sends when the button comes up.
                if (screen != null)
                    screen.m_6375_(mouseX, mouseY, 0);
            }
            case "scroll" -> {
                mouse(words);
                if (screen != null)
                    screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[3]));
            }
            case "key" -> {
                // Scan code and modifiers are always 0 here, unlike the game, which passes the
                // values from GLFW.
                if (screen != null)
                    screen.m_7933_(Integer.parseInt(words[1]), 0, 0);
            }
            default -> out.append("unknown command: ").append(words[0])
                    .append(" (tick [n], use, attack, break, die, relog, inventory, spawn-done, screenshot FILE,")
                    .append(" move X Y, click X Y, scroll X Y DELTA, key CODE, quit)\n");
        }
        player.connection.flush();
        if (minecraft.f_91080_ != screen)
            out.append(minecraft.f_91080_ == null ? "screen closed\n"
                    : "screen opened: " + minecraft.f_91080_.getClass().getSimpleName() + "\n");
        minecraft.chat.subList(chatBefore, minecraft.chat.size()).forEach(chat -> out.append("chat: ").append(chat).append('\n'));
        minecraft.m_91106_().played.subList(soundsBefore, minecraft.m_91106_().played.size())
                .forEach(sound -> out.append("sound: ").append(sound).append('\n'));
        return out.toString();
    }

    private String outcome(String action, Event event) {
        return action + ": " + (MinecraftForge.EVENT_BUS.post(event) ? "cancelled" : "allowed") + "\n";
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            player.connection.flush();
        }
    }

    /** As the game does on death: the old player's capabilities are invalidated, its persisted data copied. */
    private void die() {
        player.connection.flush();
        // On death the game opens its death screen; here any open screen is just closed.
        minecraft.m_91152_(null);
        ServerPlayer original = player;
        original.invalidateCaps();
        player = new ServerPlayer(level, profile);
        minecraft.connection = player.connection;
        if (original.getPersistentData().m_128425_("PlayerPersisted", 10))
            player.getPersistentData().m_128365_("PlayerPersisted", original.getPersistentData().m_128469_("PlayerPersisted").copy());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Leaves and joins again: the player is saved and loaded into a new one. */
    private void relog() {
        player.connection.flush();
        minecraft.m_91152_(null);
        CompoundTag saved = player.save();
        List<ItemStack> items = List.copyOf(player.m_150109_().items);
        join(saved);
        for (int slot = 0; slot < items.size(); slot++)
            player.m_150109_().items.set(slot, items.get(slot));
    }

    private void mouse(String[] words) {
        mouseX = (int) Double.parseDouble(words[1]);
        mouseY = (int) Double.parseDouble(words[2]);
    }

    private String screenshot(String file) {
        GuiGraphics graphics = new GuiGraphics(minecraft.guiWidth, minecraft.guiHeight);
        if (minecraft.f_91080_ != null)
            minecraft.f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        try {
            ImageIO.write(graphics.image(), "png", new File(file));
            return "screenshot: " + file + "\n";
        } catch (java.io.IOException exception) {
            return "screenshot failed: " + exception.getMessage() + "\n";
        }
    }
}
