// Stand-in for AE2 (appeng): helpers of sub-screens: the back button returns the server menu to its host's main menu.
package appeng.client.gui.implementations;

import appeng.client.gui.WidgetContainer;
import appeng.menu.AEBaseMenu;
import appeng.menu.ISubMenu;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AESubScreen {
    public static void addBackButton(AEBaseMenu menu, String id, WidgetContainer widgets) {
        widgets.add(id, new Button(Component.m_237113_("<"), () -> {
            var server = (ISubMenu) menu.twin;
            server.getHost().returnToMainMenu(((AEBaseMenu) server).getPlayer(), server);
        }));
    }
}
