// Stand-in for AE2 (appeng): a key with an amount.
package appeng.api.stacks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record GenericStack(AEKey what, long amount) {
    /**
     * This stub wraps stacks in an unregistered item of its own; AE2 uses its registered
     * wrapped-stack item for this.
     */
    private static final Item WRAPPED = new Item(new Item.Properties());

    public static ItemStack wrapInItemStack(AEKey what, long amount) {
        var stack = new ItemStack(WRAPPED, 1);
        stack.m_41751_(writeTag(new GenericStack(what, amount)));
        return stack;
    }

    public static GenericStack unwrapItemStack(ItemStack stack) { return stack.m_41720_() == WRAPPED ? readTag(stack.m_41783_()) : null; }

    public static void writeBuffer(GenericStack stack, FriendlyByteBuf buffer) {
        stack.what.writeToPacket(buffer);
        buffer.writeLong(stack.amount);
    }

    public static GenericStack readBuffer(FriendlyByteBuf buffer) { return new GenericStack(AEItemKey.fromPacket(buffer), buffer.readLong()); }

    public static CompoundTag writeTag(GenericStack stack) {
        var tag = stack.what.toTagGeneric();
        tag.m_128356_("#", stack.amount);
        return tag;
    }

    public static GenericStack readTag(CompoundTag tag) {
        var what = AEKey.fromTagGeneric(tag);
        return what == null ? null : new GenericStack(what, tag.m_128454_("#"));
    }
}
