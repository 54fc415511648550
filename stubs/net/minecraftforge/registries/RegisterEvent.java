// Stand-in for Forge (net.minecraftforge): the registry event; deferred registers fill their registries on it.
package net.minecraftforge.registries;

public class RegisterEvent {
}
