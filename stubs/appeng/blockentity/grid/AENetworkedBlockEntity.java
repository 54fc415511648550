// Stand-in for AE2 (appeng): an AE2 block entity with a grid node on every side.
package appeng.blockentity.grid;

import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.blockentity.AEBaseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AENetworkedBlockEntity extends AEBaseBlockEntity implements IInWorldGridNodeHost {
    /**
     * The node is never written to or read from NBT in this stub; AE2 saves and loads it with the
     * block entity.
     */
    private final IManagedGridNode mainNode = new IManagedGridNode(this, this::onMainNodeStateChanged);

    public AENetworkedBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public IManagedGridNode getMainNode() { return mainNode; }

    @Override public IGridNode getGridNode(Direction dir) { return mainNode.getNode(); }

    @Override public void onLoad() { mainNode.create(f_58857_, m_58899_()); }

    @Override public void m_7651_() { mainNode.destroy(); }

    public void onMainNodeStateChanged(IGridNodeListener.State reason) { }
}
