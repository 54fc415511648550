// Stand-in for AE2 (appeng): ties a menu type to its screen and the style file that lays it out (read from assets/ae2).
package appeng.init.client;

import appeng.client.gui.style.ScreenStyle;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class InitScreens {
    public interface StyledScreenFactory<M, U> {
        U create(M menu, Inventory inventory, Component title, ScreenStyle style);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<M> type, StyledScreenFactory<M, U> factory, String stylePath) {
        MenuScreens.<M>m_96206_(type, (menu, inventory, title) -> factory.create(menu, inventory, title, ScreenStyle.load(stylePath)));
    }
}
