// Stand-in for AE2 (appeng): a row of a terminal's grid inventory, as the client sees it.
package appeng.menu.me.common;

import appeng.api.stacks.AEKey;

public class GridInventoryEntry {
    private final long serial;
    private final AEKey what;
    private final long storedAmount;
    private final boolean craftable;

    public GridInventoryEntry(long serial, AEKey what, long storedAmount, boolean craftable) {
        this.serial = serial;
        this.what = what;
        this.storedAmount = storedAmount;
        this.craftable = craftable;
    }

    public long getSerial() { return serial; }
    public AEKey getWhat() { return what; }
    public long getStoredAmount() { return storedAmount; }
    public boolean isCraftable() { return craftable; }
}
