package de.draleza.classes.network;

import de.draleza.classes.classsystem.ClassDefinition;
import de.draleza.classes.classsystem.ClassLoadout;
import de.draleza.classes.classsystem.LoadoutManager;
import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.classsystem.SurvivorClasses;
import de.draleza.classes.data.PlayerClassCapability;
import de.draleza.classes.data.PlayerClassData;
import de.draleza.classes.data.PlayerClassPersistence;
import de.draleza.classes.event.PlayerEvents;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to choose one survivor class.
 *
 * <p>The packet only carries a class id. The server decides whether selection is allowed,
 * validates mod dependencies and builds every loadout item itself. This prevents clients
 * from sending arbitrary item ids or NBT and keeps authority with the integrated/dedicated server.</p>
 */
public record SelectClassPacket(String classId) {
    public static void encode(SelectClassPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130072_(packet.classId, 32);
    }

    public static SelectClassPacket decode(FriendlyByteBuf buffer) {
        return new SelectClassPacket(buffer.m_130136_(32));
    }

    public static void handle(SelectClassPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            process(player, packet.classId);
        }
        context.setPacketHandled(true);
    }

    private static void process(ServerPlayer player, String classId) {
        // Persistent state is synchronized first so the checks below see saved data rather than a
        // stale capability.
        PlayerClassPersistence.synchronize(player);
        if (!PlayerEvents.mayOpenSelectionScreen(player)) {
            fail(player, "message.projectzombieclasses.wait_for_spawn_selection");
            return;
        }

        Optional<PlayerClassData> data = PlayerClassCapability.get(player).resolve();
        if (data.isEmpty()) {
            fail(player, "message.projectzombieclasses.capability_error");
            return;
        }

        PlayerClassData stored = data.get();
        // This check prevents duplicate grants when two packets arrive before state changes.
        if (stored.hasSelectedClass() || stored.isStarterLoadoutGranted()) {
            ModNetwork.sendResult(player, new SelectionResultPacket(true,
                    Component.m_237115_("message.projectzombieclasses.already_selected")));
            return;
        }

        Optional<SurvivorClass> clazz = SurvivorClass.fromId(classId);
        Optional<ClassDefinition> definition = clazz.flatMap(SurvivorClasses::get);
        // Both an unknown id and a known class without a definition give the same invalid-class
        // reply.
        if (clazz.isEmpty() || definition.isEmpty()) {
            fail(player, "message.projectzombieclasses.invalid_class");
            return;
        }

        // Optional provider mods must be loaded before their classes may be selected.
        boolean missingDependency = definition.get().requiredMods().stream()
                .anyMatch(modId -> !ModList.get().isLoaded(modId));
        if (missingDependency) {
            fail(player, "message.projectzombieclasses.missing_dependency");
            return;
        }

        // Build the full grant before committing the class so item-registry problems cannot consume a selection.
        ClassLoadout.BuildResult build = LoadoutManager.build(definition.get());
        // A failed build returns before commit, so the player may retry with nothing recorded.
        if (!build.successful()) {
            fail(player, "message.projectzombieclasses.loadout_error");
            return;
        }

        // The class is committed and saved before items are given, so a second packet handled
        // later hits the already-selected check and gets nothing.
        data.get().commitSelection(clazz.get());
        PlayerClassPersistence.save(player, data.get());
        LoadoutManager.give(player, build.stacks());
        Component message = Component.m_237110_("message.projectzombieclasses.selected", definition.get().name());
        // The message goes to the player's chat as well as to the selection screen through the
        // result packet.
        player.m_5661_(message, false);
        ModNetwork.sendResult(player, new SelectionResultPacket(true, message));
    }

    private static void fail(ServerPlayer player, String translationKey) {
        ModNetwork.sendResult(player, new SelectionResultPacket(false, Component.m_237115_(translationKey)));
    }
}
