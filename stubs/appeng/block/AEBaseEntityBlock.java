// Stand-in for AE2 (appeng): a block with an AE2 block entity; when removed it drops the entity's extra drops and clears it.
package appeng.block;

import appeng.blockentity.AEBaseBlockEntity;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AEBaseEntityBlock<T extends AEBaseBlockEntity> extends AEBaseBlock implements EntityBlock {
    private BlockEntityType<T> blockEntityType;

    public AEBaseEntityBlock(Properties properties) { super(properties); }

    /**
     * Only the type is kept; the class and both tickers are dropped, so no ticker ever reaches the
     * game, unlike AE2.
     */
    public void setBlockEntity(Class<T> blockEntityClass, BlockEntityType<T> type, BlockEntityTicker<T> clientTicker, BlockEntityTicker<T> serverTicker) {
        this.blockEntityType = type;
    }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return blockEntityType.m_155264_(pos, state); }

    /**
     * This stub has no same-block check and no super call; AE2 returns early when only the block
     * state changes.
     */
    @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (level.m_7702_(pos) instanceof AEBaseBlockEntity be) {
            var drops = new ArrayList<ItemStack>();
            be.addAdditionalDrops(level, pos, drops);
            drops.forEach(drop -> m_49840_(level, pos, drop));
            be.clearContent();
        }
    }
}
