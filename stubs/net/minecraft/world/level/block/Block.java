// Stand-in for Minecraft (net.minecraft): a block type with a full-cube shape unless it says otherwise.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Block type whose default state is its only state, shaped as a full cube unless a subclass
 * overrides the shape.
 */
public class Block extends BlockBehaviour {

    private static final VoxelShape FULL = m_49796_(0, 0, 0, 16, 16, 16);
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /** Air destroys the block at pos; any other state replaces it. */
    public static void m_49902_(BlockState oldState, BlockState newState, Level level, BlockPos pos, int flags) {
        // Flags are ignored here; Minecraft honours them and, for air, may drop the old block's
        // loot.
        level.setBlock(pos, newState);
    }

    /** popResource: the level keeps what was dropped. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        level.drops.add(stack);
    }

    public String m_7705_() {
        var id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.namespace() + "." + id.path();
    }

    public Item m_5456_() {
        // Gives null for a block with no BlockItem, where Minecraft gives air.
        return Item.f_41373_.get(this);
    }

    /** onRemove: called while the block is replaced by another. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
    }

    public BlockState m_49966_() {
        return this.defaultState;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FULL;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbourBlock, BlockPos neighbourPos, boolean isMoving) {
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }
}
