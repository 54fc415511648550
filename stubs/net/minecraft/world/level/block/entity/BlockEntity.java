// Stand-in for Minecraft (net.minecraft): data kept at a block position, saved to NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity holding position, state and level; the type argument is dropped and setChanged does
 * nothing, unlike Minecraft.
 */
public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;
    protected Level f_58857_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }

    public BlockPos m_58899_() { return pos; }
    public Level m_58904_() { return f_58857_; }
    public BlockState m_58900_() { return state; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    public void m_6596_() { }
    public void onLoad() { }
    public void m_7651_() { }
    protected void m_183515_(CompoundTag tag) { }
    public void m_142466_(CompoundTag tag) { }

    public CompoundTag m_187482_() {
        var tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
