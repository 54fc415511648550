// Stand-in for Minecraft (net.minecraft): a block shape as one box, in block units (0 to 1).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    public static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    /** True when the shape reaches that face of the block and covers all of it. */
    public boolean coversFace(Direction face) {
        boolean x = this.minX <= 0 && this.maxX >= 1;
        boolean y = this.minY <= 0 && this.maxY >= 1;
        boolean z = this.minZ <= 0 && this.maxZ >= 1;
        return switch (face) {
            case DOWN -> this.minY <= 0 && x && z;
            case UP -> this.maxY >= 1 && x && z;
            case NORTH -> this.minZ <= 0 && x && y;
            case SOUTH -> this.maxZ >= 1 && x && y;
            case WEST -> this.minX <= 0 && y && z;
            case EAST -> this.maxX >= 1 && y && z;
        };
    }
}
