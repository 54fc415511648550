// Stand-in for Minecraft (net.minecraft): a menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack item = ItemStack.f_41583_;

    public void m_5852_(ItemStack stack) { item = stack; }
    public ItemStack m_7993_() { return item; }
}
