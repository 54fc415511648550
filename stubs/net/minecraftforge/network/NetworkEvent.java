// Stand-in for Forge (net.minecraftforge): the context a packet is handled in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean handled) { }
    }
}
