// Stand-in for AE2 (appeng): moves amounts between a storage and the caller, and restores crafting links.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.IEnergyService;
import appeng.api.networking.crafting.ICraftingLink;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

import net.minecraft.nbt.CompoundTag;

public class StorageHelper {
    /**
     * The energy argument is ignored in this stub; AE2 also draws power for the amount moved and
     * can move less when power runs short.
     */
    public static long poweredExtraction(IEnergyService energy, MEStorage inv, AEKey what, long amount, IActionSource src) {
        return inv.extract(what, amount, Actionable.MODULATE, src);
    }

    public static long poweredInsert(IEnergyService energy, MEStorage inv, AEKey what, long amount, IActionSource src) {
        return inv.insert(what, amount, Actionable.MODULATE, src);
    }

    public static ICraftingLink loadCraftingLink(CompoundTag tag, ICraftingRequester requester) {
        return tag.m_128403_("craftID") ? new ICraftingLink(tag.m_128342_("craftID")) : null;
    }
}
