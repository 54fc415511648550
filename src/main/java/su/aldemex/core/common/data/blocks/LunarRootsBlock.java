/*
 * Defines a block with a fixed box from 2 to 14 on the first and third axes and 0 to 12 on the
 * second, kept only while the block below holds it up. m_7898_ checks the state underneath, and
 * m_6861_ replaces this block with the default state of Blocks.f_50016_ once that check fails.
 */
package su.aldemex.core.common.data.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LunarRootsBlock extends Block {

    // Shape
    protected static final VoxelShape SHAPE = Block.m_49796_(
            2.0D, 0.0D, 2.0D,
            14.0D, 12.0D, 14.0D);

    public LunarRootsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returns the same static SHAPE whatever the state, position or context.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Tests only the Direction.UP face of the state one step below, through m_60783_.
     */
    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos below = pPos.m_121945_(Direction.DOWN);
        return pLevel.m_8055_(below).m_60783_(pLevel, below, Direction.UP);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean pIsMoving) {
        super.m_6861_(state, level, pos, block, neighbor, pIsMoving);
        // Reuses m_7898_ after the parent handling, so placement and later updates share one
        // support rule.
        if (!this.m_7898_(state, level, pos)) {
            Block.m_49902_(state, Blocks.f_50016_.m_49966_(), level, pos, 3);
        }
    }
}
