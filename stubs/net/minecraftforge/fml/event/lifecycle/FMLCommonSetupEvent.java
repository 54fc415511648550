// Stand-in for Forge (net.minecraftforge): fired once registration is done, on client and server.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
