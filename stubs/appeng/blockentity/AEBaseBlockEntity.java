// Stand-in for AE2 (appeng): base of AE2's block entities; nameable.
package appeng.blockentity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AEBaseBlockEntity extends BlockEntity implements Nameable {
    /**
     * The custom name is never saved or loaded in this stub; AE2's base block entity keeps it in
     * the block's NBT.
     */
    private Component customName;

    public AEBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /** Host: the name a player gave the block. */
    public void setCustomName(Component name) { this.customName = name; }

    @Override public boolean m_8077_() { return customName != null; }
    @Override public Component m_7770_() { return customName; }
    @Override public Component m_5446_() { return m_8077_() ? customName : Component.m_237115_(m_58900_().m_60734_().m_7705_()); }

    public void saveChanges() { m_6596_(); }

    @Override public final void m_142466_(CompoundTag tag) { loadTag(tag); }

    public void loadTag(CompoundTag data) { }

    public void addAdditionalDrops(Level level, BlockPos pos, List<ItemStack> drops) { }

    public void clearContent() { }
}
