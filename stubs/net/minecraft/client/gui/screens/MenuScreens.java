// Stand-in for Minecraft (net.minecraft): the screen made on the client for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen m_96214_(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M> constructor) { SCREENS.put(type, constructor); }

    /** Client: the server opened this menu; its screen (where one is registered) becomes the open screen. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void open(M menu, Inventory inventory) {
        var constructor = (ScreenConstructor<M>) SCREENS.get(menu.type);
        // The title is always empty here; Minecraft passes the title the server sent.
        if (constructor != null) Minecraft.m_91087_().m_91152_(constructor.m_96214_(menu, inventory, Component.m_237113_("")));
    }
}
