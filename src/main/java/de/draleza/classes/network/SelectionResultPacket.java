/*
 * Reports the outcome of a class request to the client as a close-screen flag plus a chat
 * component. encode writes the flag and then the component, and decode reads them in that same
 * order, so the two must change together. handle forwards both values to client code.
 */
package de.draleza.classes.network;

import de.draleza.classes.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server-to-client feedback: close only on success, display the reason on failure. */
public record SelectionResultPacket(boolean closeScreen, Component message) {
    public static void encode(SelectionResultPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.closeScreen);
        buffer.m_130083_(packet.message);
    }

    public static SelectionResultPacket decode(FriendlyByteBuf buffer) {
        return new SelectionResultPacket(buffer.readBoolean(), buffer.m_130238_());
    }

    public static void handle(SelectionResultPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The double lambda defers loading ClientPacketHandlers until the client branch actually
        // runs.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handleSelectionResult(packet.closeScreen, packet.message));
        context.setPacketHandled(true);
    }
}
