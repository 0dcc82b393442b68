// Stand-in for Forge's simple channel (not Forge's code): messages by index, encoded to bytes on one side and decoded on the other.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * In this stub a message never becomes a game packet. encode writes its registered index as one
 * byte, followed by the encoder's bytes. The connection is then handed a callback that decodes
 * them and calls the consumer, unlike Forge, which sends them over the network as a custom payload
 * packet.
 */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, NetworkDirection direction, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, FriendlyByteBuf> encoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }
    public int messageCount() { return byId.size(); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        Connection connection = Minecraft.m_91087_().getConnection();
        if (connection == null) return;
        byte[] bytes = encode(message);
        connection.sendToServer(server -> receive(bytes, NetworkDirection.PLAY_TO_SERVER, server.player));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sendTo(message, target.player().f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        byte[] bytes = encode(message);
        if (direction == NetworkDirection.PLAY_TO_CLIENT) connection.send(client -> receive(bytes, direction, null));
        else connection.sendToServer(server -> receive(bytes, direction, server.player));
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Message<M> m = (Message<M>) byClass.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        ByteBuf buf = Unpooled.buffer();
        FriendlyByteBuf out = new FriendlyByteBuf(buf);
        out.writeByte(m.id);
        m.encoder.accept(message, out);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    /** A message that arrives on the wrong side is dropped, as Forge does. */
    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf in = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        Message<M> m = (Message<M>) byId.get((int) in.readByte());
        if (m == null || m.direction != direction) return;
        M message = m.decoder.apply(in);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        m.consumer.accept(message, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * The consumer runs straight from receive, with a context whose enqueueWork runs at once,
         * unlike Forge, which schedules it on the main thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Message<M> m = new Message<>(id, type, direction, decoder, encoder, consumer);
            if (channel.byId.putIfAbsent(id, m) != null) throw new IllegalStateException("Duplicate message index " + id);
            channel.byClass.put(type, m);
        }
    }
}
