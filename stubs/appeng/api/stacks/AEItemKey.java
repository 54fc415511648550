// Stand-in for AE2 (appeng): an item as a storage key.
package appeng.api.stacks;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class AEItemKey extends AEKey {
    private final Item item;

    private AEItemKey(Item item) { this.item = Objects.requireNonNull(item); }

    public static AEItemKey of(Item item) { return new AEItemKey(item); }

    static AEItemKey fromTag(CompoundTag tag) {
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        return item == null ? null : of(item);
    }

    public static AEItemKey fromPacket(FriendlyByteBuf data) { return of(ForgeRegistries.ITEMS.getValue(new ResourceLocation(data.m_130277_()))); }

    @Override public void writeToPacket(FriendlyByteBuf data) { data.m_130070_(ForgeRegistries.ITEMS.getKey(item).toString()); }

    public Item getItem() { return item; }

    public int getMaxStackSize() { return item.m_41459_(); }

    @Override public Component getDisplayName() { return Component.m_237115_(item.m_5524_()); }

    @Override public CompoundTag toTagGeneric() {
        var tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        return tag;
    }

    @Override public void addDrops(long amount, List<ItemStack> drops, Level level, BlockPos pos) {
        for (long left = amount; left > 0; left -= getMaxStackSize()) drops.add(new ItemStack(item, (int) Math.min(left, getMaxStackSize())));
    }

    /**
     * Equality here is on the item alone; AE2 item keys also carry the stack's NBT, so tagged
     * variants of one item are distinct keys there.
     */
    @Override public boolean equals(Object o) { return o instanceof AEItemKey k && k.item == item; }
    @Override public int hashCode() { return item.hashCode(); }
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(item)); }
}
