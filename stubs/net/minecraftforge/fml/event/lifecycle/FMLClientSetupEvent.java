// Stand-in for Forge (net.minecraftforge): fired on a client once registration is done.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
