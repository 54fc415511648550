// Stand-in for Forge (net.minecraftforge): a channel of registered messages. Sending to a player encodes the message into bytes, decodes it and
// runs its handler on that player's client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers each message at once on the calling thread.
 */
public class SimpleChannel {
    private final Map<Class<?>, Codec<?>> messages = new HashMap<>();

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /**
     * The index is ignored; messages are keyed by class, where Forge writes the index as a
     * discriminator byte.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Codec<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        var codec = (Codec<M>) messages.get(message.getClass());
        var buffer = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buffer);
        Minecraft.m_91087_().f_91074_ = ((ServerPlayer) target.target()).client;
        var context = new NetworkEvent.Context();
        codec.handler().accept(codec.decoder().apply(buffer), () -> context);
    }
}
