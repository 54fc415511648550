package su.aldemex.core.compat.ae2.terminal;

import appeng.api.stacks.AEKey;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * An order staged on the terminal but not yet sent: what, how much, and whether the part the
 * provider can't take is crafted.
 */
public record StagedStack(AEKey what, long amount, boolean craftMissing) {

    public CompoundTag toTag() {
        var tag = new CompoundTag();
        // The key is stored in its generic form so that fromTagGeneric can restore any key kind.
        tag.m_128365_("what", this.what.toTagGeneric());
        tag.m_128356_("amount", this.amount);
        tag.m_128379_("craftMissing", this.craftMissing);
        return tag;
    }

    /**
     * Null when the key can't be read.
     */
    @Nullable
    public static StagedStack fromTag(CompoundTag tag) {
        var what = AEKey.fromTagGeneric(tag.m_128469_("what"));
        // Only an unreadable key gives null; the amount and the flag are read as stored.
        return what == null ? null : new StagedStack(what, tag.m_128454_("amount"), tag.m_128471_("craftMissing"));
    }
}
