// Stand-in for Forge's SimpleChannel: encodes each message with its encoder, and decodes and handles it
// on the other side of the connection.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(type, index, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(target.connection(), NetworkDirection.PLAY_TO_CLIENT, message);
    }

    public <M> void sendToServer(M message) {
        deliver(Minecraft.m_91087_().connection, NetworkDirection.PLAY_TO_SERVER, message);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Connection connection, NetworkDirection direction, Object message) {
        MessageBuilder<Object> registered = (MessageBuilder<Object>) byType.get(message.getClass());
        if (registered == null || registered.direction != direction)
            throw new IllegalStateException("No " + direction + " message registered for " + message.getClass());
        ByteBuf bytes = Unpooled.buffer();
        FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);
        buffer.m_130130_(registered.index);
        registered.encoder.accept(message, buffer);
        connection.send(() -> receive(connection, direction, new FriendlyByteBuf(bytes)));
    }

    @SuppressWarnings("unchecked")
    private void receive(Connection connection, NetworkDirection direction, FriendlyByteBuf buffer) {
        MessageBuilder<Object> registered = (MessageBuilder<Object>) byIndex.get(buffer.m_130242_());
        Object message = registered.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(
                direction == NetworkDirection.PLAY_TO_SERVER ? connection.player() : null);
        // The handler is called directly on the delivering thread, whereas Forge's
        // consumerMainThread enqueues it on the main thread and marks the packet handled itself.
        registered.consumer.accept(message, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int index, NetworkDirection direction) {
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byType.put(type, this);
            byIndex.put(index, this);
        }
    }
}
