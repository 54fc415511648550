// Stand-in for AE2 (appeng): something with upgrade slots.
package appeng.api.upgrades;

import appeng.util.inv.AppEngInternalInventory;

public interface IUpgradeableObject {
    AppEngInternalInventory getUpgrades();
}
