// Stand-in for AE2 (appeng): a slot that only shows its stack.
package appeng.menu.slot;

import appeng.util.inv.AppEngInternalInventory;

public class InaccessibleSlot extends AppEngSlot {
    public InaccessibleSlot(AppEngInternalInventory inventory, int slot) { super(inventory, slot); }
}
