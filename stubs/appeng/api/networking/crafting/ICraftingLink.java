// Stand-in for AE2 (appeng): the requester's handle on a submitted job, saved by the job's id.
package appeng.api.networking.crafting;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class ICraftingLink {
    private final UUID id;

    public ICraftingLink(UUID id) { this.id = id; }

    public UUID getCraftingID() { return id; }

    public void cancel() { ICraftingService.cancel(id); }

    public void writeToNBT(CompoundTag tag) { tag.m_128362_("craftID", id); }
}
