// Stand-in for AE2 (appeng): a menu slot over an AE2 inventory.
package appeng.menu.slot;

import appeng.util.inv.AppEngInternalInventory;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AppEngSlot extends Slot {
    private final AppEngInternalInventory inventory;
    private final int slot;
    public boolean hideAmount;

    public AppEngSlot(AppEngInternalInventory inventory, int slot) {
        this.inventory = inventory;
        this.slot = slot;
    }

    public void setHideAmount(boolean hideAmount) { this.hideAmount = hideAmount; }
    /**
     * The stack is set without condition here, while AE2 sets it only when the slot is enabled and
     * then marks the slot changed.
     */
    @Override public void m_5852_(ItemStack stack) { inventory.setItemDirect(slot, stack); }
    @Override public ItemStack m_7993_() { return inventory.getStackInSlot(slot); }
}
