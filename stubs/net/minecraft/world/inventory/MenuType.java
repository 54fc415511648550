// Stand-in for Minecraft (net.minecraft): a menu type; makes the menu for an id, a player's inventory and the menu's host.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }

    public interface Factory<T> {
        T create(int id, Inventory inventory, Object host);
    }
}
