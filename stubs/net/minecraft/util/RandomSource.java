// Stand-in for Minecraft (net.minecraft): a random source over a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {

    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public double m_188500_() {
        return this.random.nextDouble();
    }

    public boolean m_188499_() {
        return this.random.nextBoolean();
    }
}
