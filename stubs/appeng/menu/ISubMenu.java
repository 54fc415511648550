// Stand-in for AE2 (appeng): a menu opened from another one, that can go back to it.
package appeng.menu;

import appeng.api.storage.ISubMenuHost;
import appeng.menu.locator.MenuLocator;

public interface ISubMenu {
    ISubMenuHost getHost();

    MenuLocator getLocator();
}
