// Stand-in for AE2 (appeng): a host whose sub-menus return to its main menu.
package appeng.api.storage;

import appeng.menu.ISubMenu;

import net.minecraft.world.entity.player.Player;

public interface ISubMenuHost {
    void returnToMainMenu(Player player, ISubMenu subMenu);
}
