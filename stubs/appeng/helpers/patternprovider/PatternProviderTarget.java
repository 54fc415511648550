// Stand-in for AE2 (appeng): where a provider pushes to: another grid's storage through its node, or a container's slots.
package appeng.helpers.patternprovider;

import appeng.api.config.Actionable;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public interface PatternProviderTarget {
    long insert(AEKey what, long amount, Actionable type);

    static PatternProviderTarget get(Level level, BlockPos pos, BlockEntity be, Direction side, IActionSource src) {
        if (be instanceof IInWorldGridNodeHost host && host.getGridNode(side) != null) {
            var storage = host.getGridNode(side).getGrid().getStorageService().getInventory();
            return (what, amount, type) -> storage.insert(what, amount, type, src);
        }
        // Only chests count as containers here, written straight into their slots, while AE2
        // reaches any block entity that exposes an item or fluid handler on that side.
        return be instanceof ChestBlockEntity chest ? (what, amount, type) -> insert(chest.items, what, amount, type) : null;
    }

    private static long insert(List<ItemStack> slots, AEKey what, long amount, Actionable type) {
        if (!(what instanceof AEItemKey key)) return 0;
        long inserted = 0;
        for (int i = 0; i < slots.size() && inserted < amount; i++) {
            var stack = slots.get(i);
            if (!stack.m_41619_() && stack.m_41720_() != key.getItem()) continue;
            int have = stack.m_41619_() ? 0 : stack.m_41613_();
            int add = (int) Math.min(key.getMaxStackSize() - have, amount - inserted);
            if (add <= 0) continue;
            if (type == Actionable.MODULATE) slots.set(i, new ItemStack(key.getItem(), have + add));
            inserted += add;
        }
        return inserted;
    }
}
