// Stand-in for Minecraft (net.minecraft): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Air here is a plain block whose only change is an empty shape.
 */
public class Blocks {

    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return VoxelShape.EMPTY;
        }
    };
}
