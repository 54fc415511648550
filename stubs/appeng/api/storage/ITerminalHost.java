// Stand-in for AE2 (appeng): the host of an ME terminal: its grid's storage and node.
package appeng.api.storage;

import appeng.api.networking.security.IActionHost;

public interface ITerminalHost extends ISubMenuHost, IActionHost {
    MEStorage getInventory();
}
