/*
 * Sets up one Forge channel for the class-selection messages and offers send helpers. The server
 * uses them to push the preview screen or a selection result to one player, and the client uses
 * them to send its chosen class id back. register must run before any send so each message type
 * has an id on the channel.
 */
package de.draleza.classes.network;

import de.draleza.classes.ProjectZombieClasses;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Central channel registration and helpers for all class-selection packets. */
public final class ModNetwork {
    /**
     * This string is both the channel's version and the only value accepted on each side, so a
     * peer reporting any other version is refused.
     */
    private static final String PROTOCOL = "3";
    private static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation(ProjectZombieClasses.MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(PROTOCOL::equals)
            .serverAcceptedVersions(PROTOCOL::equals)
            .simpleChannel();

    /**
     * Post-incremented once per message, which yields ids 0, 1 and 2 in the registration order
     * below. Client and server must register in the same order.
     */
    private static int nextPacketId;
    private static boolean registered;

    private ModNetwork() {
    }

    /**
     * Synchronized together with the registered flag, so a second call returns at once rather than
     * adding the three messages again under ids 3 to 5.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        CHANNEL.messageBuilder(SelectClassPacket.class, nextPacketId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SelectClassPacket::encode)
                .decoder(SelectClassPacket::decode)
                .consumerMainThread(SelectClassPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenSelectionScreenPacket.class, nextPacketId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenSelectionScreenPacket::encode)
                .decoder(OpenSelectionScreenPacket::decode)
                .consumerMainThread(OpenSelectionScreenPacket::handle)
                .add();
        CHANNEL.messageBuilder(SelectionResultPacket.class, nextPacketId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SelectionResultPacket::encode)
                .decoder(SelectionResultPacket::decode)
                .consumerMainThread(SelectionResultPacket::handle)
                .add();
    }

    public static void sendSelectionScreen(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), OpenSelectionScreenPacket.create());
    }

    public static void sendResult(ServerPlayer player, SelectionResultPacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Client-side send. The server treats the id only as a request and checks it before granting
     * anything.
     */
    public static void selectClass(String classId) {
        CHANNEL.sendToServer(new SelectClassPacket(classId));
    }
}
