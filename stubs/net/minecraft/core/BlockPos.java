// Stand-in for Minecraft (net.minecraft): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(this.x + direction.dx, this.y + direction.dy, this.z + direction.dz);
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
