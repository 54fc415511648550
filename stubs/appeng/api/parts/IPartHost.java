// Stand-in for AE2 (appeng): the cable bus at a position, holding one part; its grid node is the part's and it saves the part.
package appeng.api.parts;

import appeng.api.networking.IGridNode;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.parts.reporting.AbstractTerminalPart;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public class IPartHost extends BlockEntity implements IInWorldGridNodeHost {
    public final AbstractTerminalPart part;

    public IPartHost(BlockPos pos, AbstractTerminalPart part) {
        super(null, pos, null);
        this.part = part;
        part.setPartHostInfo(this);
    }

    public void markForSave() { m_6596_(); }
    @Override public IGridNode getGridNode(Direction dir) { return part.getMainNode().getNode(); }
    @Override public void onLoad() { part.getMainNode().create(f_58857_, m_58899_()); }
    @Override public void m_7651_() { part.getMainNode().destroy(); }
    @Override protected void m_183515_(CompoundTag tag) { part.writeToNBT(tag); }
    @Override public void m_142466_(CompoundTag tag) { part.readFromNBT(tag); }
}
