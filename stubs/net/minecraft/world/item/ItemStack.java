// Stand-in for Minecraft (net.minecraft): an item and a count, with an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Item and count; the count is fixed and the empty stack's item is null, unlike Minecraft.
 */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public CompoundTag m_41784_() { return tag != null ? tag : (tag = new CompoundTag()); }
}
