// Stand-in for Minecraft (net.minecraft): a plain container with a fixed number of slots.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    public final List<ItemStack> items;

    public ChestBlockEntity(BlockPos pos, BlockState state, int slots) {
        super(null, pos, state);
        this.items = new ArrayList<>(Collections.nCopies(slots, ItemStack.f_41583_));
    }
}
