// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): the registered terminals; a terminal item opens its own, the universal terminal the one its
// stack names, and the selection button moves it to the next.
package de.mari_023.ae2wtlib.wut;

import appeng.menu.ISubMenu;
import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocator;

import de.mari_023.ae2wtlib.terminal.ItemWT;
import de.mari_023.ae2wtlib.terminal.WTMenuHost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * Terminals are kept in registration order, a repeated name replacing the earlier one. A universal
 * terminal with no currentTerminal opens the first registered one. Cycle moves to the next
 * terminal, wrapping from the last or from an unknown name to the first.
 */
public class WUTHandler {
    private static final List<Terminal> TERMINALS = new ArrayList<>();

    public interface WTMenuHostFactory {
        WTMenuHost create(Player player, Integer slot, ItemStack stack, BiConsumer<Player, ISubMenu> returnToMainMenu);
    }

    private record Terminal(String name, WTMenuHostFactory hostFactory, MenuType<?> menuType, ItemWT item) {
    }

    public static void addTerminal(String name, WTMenuHostFactory hostFactory, MenuType<?> menuType, ItemWT item) {
        TERMINALS.removeIf(terminal -> terminal.name.equals(name));
        TERMINALS.add(new Terminal(name, hostFactory, menuType, item));
    }

    public static boolean open(Player player, int slot) {
        var stack = player.m_150109_().f_35974_.get(slot);
        var current = stack.m_41784_().m_128461_("currentTerminal");
        for (var terminal : TERMINALS) {
            if (stack.m_41720_() instanceof ItemWUT ? current.isEmpty() || terminal.name.equals(current) : terminal.item == stack.m_41720_()) {
                var host = terminal.hostFactory.create(player, slot, stack, (p, subMenu) -> open(p, slot));
                return MenuOpener.open(terminal.menuType, player, new MenuLocator(host));
            }
        }
        return false;
    }

    static void cycle(WTMenuHost host) {
        var tag = host.getItemStack().m_41784_();
        int current = TERMINALS.stream().map(Terminal::name).toList().indexOf(tag.m_128461_("currentTerminal"));
        tag.m_128359_("currentTerminal", TERMINALS.get((current + 1) % TERMINALS.size()).name);
        open(host.getPlayer(), host.getSlot());
    }
}
