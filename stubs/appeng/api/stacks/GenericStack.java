// Stand-in for AE2 (appeng): a key with an amount.
package appeng.api.stacks;

import net.minecraft.nbt.CompoundTag;

public record GenericStack(AEKey what, long amount) {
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
