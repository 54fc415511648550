// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): the host of a wireless terminal menu: the player, the terminal stack, its upgrades, and the grid of
// the node host at the position the terminal is linked to.
package de.mari_023.ae2wtlib.terminal;

import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNode;
import appeng.api.storage.ITerminalHost;
import appeng.api.storage.MEStorage;
import appeng.api.upgrades.IUpgradeableObject;
import appeng.menu.ISubMenu;
import appeng.util.inv.AppEngInternalInventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Upgrades are a fixed two-slot inventory, not read from the stack; the grid node is looked up
 * from the stack's link tag on each call, and is null when the stack is unlinked.
 */
public class WTMenuHost implements ITerminalHost, IUpgradeableObject {
    private final Player player;
    private final Integer slot;
    private final ItemStack stack;
    private final BiConsumer<Player, ISubMenu> returnToMainMenu;
    private final AppEngInternalInventory upgrades = new AppEngInternalInventory(2);

    public WTMenuHost(Player player, Integer slot, ItemStack stack, BiConsumer<Player, ISubMenu> returnToMainMenu) {
        this.player = player;
        this.slot = slot;
        this.stack = stack;
        this.returnToMainMenu = returnToMainMenu;
    }

    public Player getPlayer() { return player; }
    public Integer getSlot() { return slot; }
    public ItemStack getItemStack() { return stack; }
    @Override public AppEngInternalInventory getUpgrades() { return upgrades; }

    @Override public IGridNode getActionableNode() {
        var tag = stack.m_41783_();
        var host = tag == null || !tag.m_128425_("link", 4) ? null : GridHelper.getNodeHost(player.m_9236_(), BlockPos.m_122022_(tag.m_128454_("link")));
        return host == null ? null : host.getGridNode(null);
    }

    @Override public MEStorage getInventory() { return getActionableNode().getGrid().getStorageService().getInventory(); }
    @Override public void returnToMainMenu(Player player, ISubMenu subMenu) { returnToMainMenu.accept(player, subMenu); }
}
