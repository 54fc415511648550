/*
 * Block entity of the storage provider. It joins an AE2 grid and hands all of its behaviour to a
 * StorageProviderLogic built on its main node. Node state changes, saving, loading, extra drops
 * and clearing are each forwarded to that logic, and every forwarding override calls the
 * superclass first. The provider treats all six sides as targets.
 */
package su.aldemex.core.compat.ae2.provider;

import appeng.api.networking.IGridNodeListener;
import appeng.api.stacks.AEItemKey;
import appeng.blockentity.grid.AENetworkedBlockEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import su.aldemex.core.TFGCore;

/**
 * The storage provider's block entity: hosts a {@link StorageProviderLogic} on its grid node and
 * serves every side.
 */
public class StorageProviderBlockEntity extends AENetworkedBlockEntity implements StorageProviderHost {

    /**
     * Field initialisers run after the superclass constructor returns, so the main node the base
     * class creates already exists when the logic takes it.
     */
    private final StorageProviderLogic logic = new StorageProviderLogic(this.getMainNode(), this);

    public StorageProviderBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {

        super(type, pos, state);
    }

    @Override
    public StorageProviderLogic getLogic() {

        return this.logic;
    }

    @Override
    public BlockEntity getBlockEntity() {

        return this;
    }

    @Override
    public EnumSet<Direction> getTargets() {

        // All six directions are targets, so containers on any face can receive the provider's
        // stacks.
        return EnumSet.allOf(Direction.class);
    }

    @Override
    public AEItemKey getTerminalIcon() {

        return AEItemKey.of(TFGCore.STORAGE_PROVIDER_ITEM.get());
    }

    @Override
    public void onMainNodeStateChanged(IGridNodeListener.State reason) {

        // The reason is not passed on; the logic reacts the same way to every state change.
        this.logic.onMainNodeStateChanged();
    }

    @Override
    protected void m_183515_(CompoundTag data) {

        super.m_183515_(data);
        // The logic writes into the same tag right after the superclass data, and loadTag reads it
        // back in the same order.
        this.logic.writeToNBT(data);
    }

    @Override
    public void loadTag(CompoundTag data) {

        super.loadTag(data);
        this.logic.readFromNBT(data);
    }

    @Override
    public void addAdditionalDrops(Level level, BlockPos pos, List<ItemStack> drops) {

        super.addAdditionalDrops(level, pos, drops);
        // Adds the logic's stacks to the drops after the superclass's, so removing the block drops
        // whatever the logic still holds.
        this.logic.addDrops(drops);
    }

    @Override
    public void clearContent() {

        super.clearContent();
        this.logic.clearContent();
    }
}
