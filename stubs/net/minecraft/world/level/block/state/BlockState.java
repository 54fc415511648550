// Stand-in for Minecraft (net.minecraft): the state of a block; the stand-in blocks have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {

    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        return this.block.m_5940_(this, level, pos, null).coversFace(direction);
    }
}
