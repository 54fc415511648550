// Stand-in for AE2 (appeng): opens a menu for a player: the server menu and its client twin, tied together and synced once;
// the client opens the twin's screen.
package appeng.menu;

import appeng.menu.locator.MenuLocator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public class MenuOpener {
    private static int nextId;

    public static boolean open(MenuType<?> type, Player player, MenuLocator locator) {
        var client = ((ServerPlayer) player).client;
        var menu = (AEBaseMenu) type.factory.create(++nextId, player.m_150109_(), locator.host());
        if (menu == null) return false;
        var twin = (AEBaseMenu) type.factory.create(nextId, client.m_150109_(), locator.host());
        menu.locator = locator;
        twin.locator = locator;
        menu.twin = twin;
        twin.twin = menu;
        player.f_36096_ = menu;
        client.f_36096_ = twin;
        menu.m_38946_();
        Minecraft.m_91087_().f_91074_ = client;
        MenuScreens.open(twin, client.m_150109_());
        return true;
    }
}
