// Stand-in for Minecraft (net.minecraft): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(this.x + direction.dx, this.y + direction.dy, this.z + direction.dz);
    }

    /** asLong / of(long): 26 bits of x, 12 of y, 26 of z. */
    public long m_121878_() {
        return ((long) this.x & 0x3FFFFFF) << 38 | ((long) this.z & 0x3FFFFFF) << 12 | (this.y & 0xFFF);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public int m_123341_() {
        return this.x;
    }

    public int m_123342_() {
        return this.y;
    }

    public int m_123343_() {
        return this.z;
    }
}
