/*
 * Defines a block that gives off one ParticleTypes.f_123777_ particle per m_214162_ call and stays
 * only while the block below holds it up. m_7898_ tests the state underneath, and m_6861_ reruns
 * that test and swaps this block for the default state of Blocks.f_50016_ when it fails.
 */
package su.aldemex.core.common.data.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GeyserBlockSmall extends Block {

    // Shape
    protected static final VoxelShape SHAPE = Block.m_49796_(
            2.0D, 0.0D, 2.0D,
            14.0D, 12.0D, 14.0D);

    public GeyserBlockSmall(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Ignores every argument and returns the single static SHAPE, a box from 2 to 14 on the first
     * and third axes and 0 to 12 on the second, so every state shares it.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Steps one position in Direction.DOWN and hands that state Direction.UP, so only the face
     * turned towards this block is tested by m_60783_.
     */
    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos below = pPos.m_121945_(Direction.DOWN);
        return pLevel.m_8055_(below).m_60783_(pLevel, below, Direction.UP);
    }

    /**
     * Spreads x and z wider than a divisor of 4 would, dividing each draw by 3 with a random sign;
     * for example, a draw of 0.6 with false gives -0.2, so z is base + 0.3. The y value adds two
     * draws to the base height, and of the last three values only 0.07 is nonzero.
     */
    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        RandomSource random = pLevel.m_213780_();
        pLevel.m_6485_(ParticleTypes.f_123777_, true, pPos.m_123341_() + 0.5D + random.m_188500_() / 3.0D * (random.m_188499_() ? 1 : -1), pPos.m_123342_() + random.m_188500_() + random.m_188500_(), pPos.m_123343_() + 0.5D + random.m_188500_() / 3.0D * (random.m_188499_() ? 1 : -1), 0.0D, 0.07D, 0.0D);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean pIsMoving) {
        super.m_6861_(state, level, pos, block, neighbor, pIsMoving);
        // Reached after the parent handling, so the block is swapped out with flag value 3 as soon
        // as the test below fails.
        if (!this.m_7898_(state, level, pos)) {
            Block.m_49902_(state, Blocks.f_50016_.m_49966_(), level, pos, 3);
        }
    }
}
