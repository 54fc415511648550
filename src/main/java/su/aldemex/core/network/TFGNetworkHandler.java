/*
 * Creates the mod's one channel, tfg:main, and registers its only message; register is called from
 * common setup.
 */
package su.aldemex.core.network;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import su.aldemex.core.TFGCore;
import su.aldemex.core.network.packet.OrderDestinationsPacket;

/**
 * The mod's network channel.
 */
public class TFGNetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both client and server accept a peer only if its version string equals "1".
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(TFGCore.id("main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // The message uses discriminator 0, with the record's encode, decode and handle methods.
        INSTANCE.registerMessage(0, OrderDestinationsPacket.class, OrderDestinationsPacket::encode, OrderDestinationsPacket::decode, OrderDestinationsPacket::handle);
    }
}
