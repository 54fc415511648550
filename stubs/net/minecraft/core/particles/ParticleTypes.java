// Stand-in for Minecraft (net.minecraft): the particle types the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final SimpleParticleType f_123777_ = new SimpleParticleType("campfire_cosy_smoke");
    public static final SimpleParticleType f_123778_ = new SimpleParticleType("campfire_signal_smoke");
}
