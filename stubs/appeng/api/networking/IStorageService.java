// Stand-in for AE2 (appeng): a grid's storage.
package appeng.api.networking;

import appeng.api.storage.MEStorage;

public class IStorageService {
    private final MEStorage inventory = new MEStorage();

    public MEStorage getInventory() { return inventory; }
}
