/*
 * Tests the wireless order terminal item against the fixture's grid. The terminal helper links a
 * new stack to POS, puts it in inventory slot 3 and uses it from that slot, which opens the order
 * screen and menu. The test then works through screen clicks and the menu, and checks that orders
 * reach Bravo's buffer and that staging and the last destination, stored on the stack, are
 * restored when the item is used again.
 */
package su.aldemex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.WidgetContainer;
import appeng.api.stacks.GenericStack;

import de.mari_023.ae2wtlib.terminal.ItemWT;
import de.mari_023.ae2wtlib.terminal.ScrollingUpgradesPanel;
import de.mari_023.ae2wtlib.wut.ItemWUT;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import su.aldemex.core.client.screen.ae2.OrderAmountScreen;
import su.aldemex.core.client.screen.ae2.WOTScreen;
import su.aldemex.core.compat.ae2.terminal.WOTMenu;

/** The registered wireless order terminal, linked to the grid of the terminal fixture, used by a player. */
class WirelessTest extends TerminalFixture {

    ItemStack terminal(ItemWT item) {
        var stack = new ItemStack(item, 1);
        ItemWT.link(stack, POS);
        player.m_150109_().f_35974_.set(3, stack);
        item.use(player, 3);
        return stack;
    }

    @Test
    void wirelessTerminalOrdersAndKeepsItsStateInTheItem() throws ReflectiveOperationException {
        var stack = terminal(TFGCore.WIRELESS_ORDER_TERMINAL.get());
        var screen = assertInstanceOf(WOTScreen.class, Minecraft.m_91087_().f_91080_);
        var client = assertInstanceOf(WOTMenu.class, player.client.f_36096_);
        assertEquals(List.of("Alpha", "Bravo"), client.getDestinations().stream().map(d -> d.name().getString()).toList());
        assertFalse(ScreensTest.texts(ScreensTest.frame(0, 0)).contains("Terminal"), "no selection button on the plain item");

        // The screen's widget container is read by reflection to find the bounds of the upgrades
        // panel.
        var widgets = AEBaseScreen.class.getDeclaredField("widgets");
        widgets.setAccessible(true);
        var upgrades = ((WidgetContainer) widgets.get(screen)).getCompositeWidgets().stream()
                .filter(ScrollingUpgradesPanel.class::isInstance).findFirst().orElseThrow().getBounds();
        assertEquals(112 - 1 - 2, upgrades.y() + upgrades.height(), "ends 2 px above the staging panel");

        // Bravo is never selected by id in this test, so this click is the only step before the
        // stock click at 125, 60 that can choose it; that click then orders a full stack of 64
        // ore.
        screen.m_6375_(ScreensTest.CELL_X, 154 + 22 + 5, 0);
        screen.m_6375_(125, 60, 0);
        assertEquals(List.of(new GenericStack(ORE_KEY, 64)), bravo.getLogic().getBuffer());
        // With shift held, the same click opens the amount prompt instead of ordering; confirming
        // 6 adds to the 64 already buffered, giving 70.
        Screen.shiftDown = true;
        screen.m_6375_(125, 60, 0);
        Screen.shiftDown = false;
        var amount = assertInstanceOf(OrderAmountScreen.class, Minecraft.m_91087_().f_91080_);
        ((su.aldemex.core.compat.ae2.terminal.OrderAmountMenu) player.client.f_36096_).confirm(6L);
        assertEquals(List.of(new GenericStack(ORE_KEY, 70)), bravo.getLogic().getBuffer());
        assertInstanceOf(WOTScreen.class, Minecraft.m_91087_().f_91080_, "back to the terminal");

        ScreensTest.frame(0, 0);
        // This click turns staging on, which is stored on the stack under "staging" next to
        // Bravo's id under "lastDestination".
        Minecraft.m_91087_().f_91080_.m_6375_(270, 138, 0);
        assertTrue(stack.m_41783_().m_128471_("staging"));
        assertEquals(bravoId, stack.m_41783_().m_128461_("lastDestination"));
        // Using the item again builds a new menu that must restore both values from the stack.
        TFGCore.WIRELESS_ORDER_TERMINAL.get().use(player, 3);
        assertEquals(List.of(bravoId, true), List.of(client().selectedDestination, client().staging));

        terminal(new ItemWUT());
        assertTrue(ScreensTest.texts(ScreensTest.frame(0, 0)).contains("Terminal"), "selection button on the universal terminal");
        assertTrue(((WOTMenu) client()).isWUT());
    }
}
