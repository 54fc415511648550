// Stand-in for AE2 (appeng): a kind of thing an ME storage holds; the stand-in has item keys only.
package appeng.api.stacks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AEKey {
    public abstract Component getDisplayName();

    public long getAmountPerUnit() { return 1; }

    /** FULL: every digit; SLOT: short enough for a slot (12345 is 12k). */
    public String formatAmount(long amount, AmountFormat format) {
        return format == AmountFormat.SLOT && amount >= 10000 ? amount / 1000 + "k" : Long.toString(amount);
    }

    public abstract CompoundTag toTagGeneric();

    public static AEKey fromTagGeneric(CompoundTag tag) { return AEItemKey.fromTag(tag); }

    public abstract void writeToPacket(FriendlyByteBuf data);

    public abstract void addDrops(long amount, List<ItemStack> drops, Level level, BlockPos pos);
}
