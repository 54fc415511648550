/*
 * Drives the order terminal and amount screens the way a player would, with clicks, typed
 * characters, key presses and scrolling at fixed GUI coordinates. Each frame is rendered into a
 * GuiGraphics that records the texts and tooltip it draws, and the tests check those along with
 * the open menu, the terminal's order logic and the providers' buffers. Screen.shiftDown and
 * controlDown are static and are reset after each test.
 */
package su.aldemex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.client.gui.AEBaseScreen;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import su.aldemex.core.client.screen.ae2.OrderAmountScreen;
import su.aldemex.core.client.screen.ae2.OrderTerminalScreen;
import su.aldemex.core.compat.ae2.terminal.OrderAmountMenu;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;
import su.aldemex.core.compat.ae2.terminal.StagedStack;

/**
 * The screens as the game makes them for the client menus, in a 480 x 270 GUI. The terminal's
 * style fits 4 slot rows and 4 cells: it is 247 x 208 at (116, 31); cells start at y 143, 22 apart,
 * x 124 to 270; grid slots start at (124, 48); the search box is at (123, 128), the staging toggle
 * at (268, 125), the staging panel's slots at (293, 146), its confirm button at (292, 204). The last
 * cell ends at y 229 and the staging panel at y 231, inside the window's bottom edge at y 239.
 */
class ScreensTest extends TerminalFixture {

    /**
     * 130 lies inside the cells' x range of 124 to 270.
     */
    static final int CELL_X = 130;

    @AfterEach
    void releaseKeys() {
        // The modifier flags are static, so leaving them set would change how clicks in later
        // steps and later tests are read.
        Screen.shiftDown = false;
        Screen.controlDown = false;
    }

    /**
     * Renders the current screen once with the mouse at the given point and returns the recorded
     * drawing.
     */
    static GuiGraphics frame(int mouseX, int mouseY) {
        var graphics = new GuiGraphics();
        ((AEBaseScreen<?>) Minecraft.m_91087_().f_91080_).render(graphics, mouseX, mouseY);
        return graphics;
    }

    static List<String> texts(GuiGraphics graphics) {
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    static OrderTerminalScreen screen() {
        return (OrderTerminalScreen) Minecraft.m_91087_().f_91080_;
    }

    /**
     * Opens the terminal and runs one tick before returning the current screen.
     */
    OrderTerminalScreen openScreen() {
        open();
        tick(1);
        return screen();
    }

    /**
     * Eleven extra items, which together with the ore make twelve different stacks for the tooltip
     * test.
     */
    static final List<AEItemKey> EXTRAS = IntStream.range(0, 11).mapToObj(i -> AEItemKey.of(TestHost.item("extra" + i, 64))).toList();

    void click(double x, double y, int button) {
        // The coordinates and button go to whichever screen is current, so clicks after a screen
        // change reach the new one.
        Minecraft.m_91087_().f_91080_.m_6375_(x, y, button);
    }

    void type(String text) {
        // Each character is sent separately with a modifier value of 0.
        text.chars().forEach(c -> Minecraft.m_91087_().f_91080_.m_5534_((char) c, 0));
    }

    @Test
    void destinationListShowsSearchesScrollsAndSelects() {
        // Four named providers in a row to the west of POS give the list more entries than its 4
        // cells can show.
        for (int i = 1; i <= 4; i++) {
            named(TestHost.placeProvider(level, new BlockPos(POS.x() - i, POS.y(), POS.z())), "Charlie " + i);
        }
        EXTRAS.forEach(key -> grid.getStorageService().getInventory().insert(key, 1, Actionable.MODULATE, null));
        EXTRAS.forEach(key -> bravo.getLogic().order(key, 1, null));
        bravo.getLogic().order(ORE_KEY, 10, null);
        var screen = openScreen();
        var drawn = texts(frame(0, 0));
        // 11 extras plus the ore make "Stacks waiting: 12". The cells show Alpha, Bravo, Charlie 1
        // and Charlie 2, so Charlie 3 would be a fifth.
        assertTrue(drawn.containsAll(List.of("Alpha", "Idle", "Bravo", "Stacks waiting: 12", "Charlie 1", "Charlie 2")), drawn.toString());
        assertFalse(drawn.contains("Charlie 3"), "4 cells fit");

        // y 167 falls in the second cell, Bravo's. The tooltip has 12 lines: the name, 10 stacks
        // and "...and 2 more" for the 12 − 10 stacks left over.
        var tooltip = frame(CELL_X, 143 + 22 + 2).tooltip;
        assertEquals(List.of("Bravo", "1 item.test.extra0"), tooltip.subList(0, 2));
        assertEquals(List.of(12, "...and 2 more"), List.of(tooltip.size(), tooltip.get(11)));

        // One scroll step down moves the list by one cell, so Alpha drops out and Charlie 3 comes
        // in.
        screen.m_6050_(CELL_X, 143, -1);
        drawn = texts(frame(0, 0));
        assertEquals(List.of(false, true), List.of(drawn.contains("Alpha"), drawn.contains("Charlie 3")), "scrolled one row");

        // The click focuses the search box at (123, 128); the mixed-case text still matches
        // "Charlie 4".
        click(125, 130, 0);
        type("cHARLIE 4");
        drawn = texts(frame(0, 0));
        assertEquals(List.of(true, false), List.of(drawn.contains("Charlie 4"), drawn.contains("Charlie 3")), "filtered, ignoring case");
        // After the right-click in the box, the clicks below find Alpha back in the first cell.
        click(125, 130, 1);
        frame(0, 0);

        // y 164 is one pixel before the next cell begins 22 below, so it hits no cell and nothing
        // is selected.
        click(CELL_X, 143 + 21, 0);
        assertEquals("", player.f_36096_ instanceof OrderTerminalMenu m ? m.selectedDestination : null, "the gap between cells");
        click(CELL_X, 143 + 5, 0);
        assertEquals(alpha.getLogic().getId().toString(), part.getOrderLogic().getLastDestination());
        click(CELL_X, 143 + 5, 0);
        assertEquals("", part.getOrderLogic().getLastDestination(), "second click deselects");

        // x 260 near the right end of Bravo's cell is the button that returns Bravo's buffer.
        click(260, 143 + 22 + 7, 0);
        assertEquals(List.of(), bravo.getLogic().getBuffer(), "x returns the buffer");
        assertEquals("", part.getOrderLogic().getLastDestination());
    }

    @Test
    void gridClicksOrderOrOpenTheAmountPrompt() {
        grid.getCraftingService().addPattern(new GenericStack(AEItemKey.of(TestHost.INGOT), 1), new GenericStack(DUST_KEY, 2));
        openScreen();
        // Grid slots start at x 124 and are 18 apart, so x 125, 143 and 161 hit the first three
        // slots: ore, dust and ingot.
        click(125, 49, 0);
        assertEquals(List.of(), bravo.getLogic().getBuffer(), "no destination selected");
        client().selectDestination(bravoId);
        click(125, 49, 0);
        click(125, 49, 1);
        // The left-click sends a full stack of 64 and the right-click sends one more, 65 in all.
        assertEquals(List.of(new GenericStack(ORE_KEY, 65)), bravo.getLogic().getBuffer(), "a stack, then one");

        // Shift-click opens the prompt without crafting. A middle click, a control-click, or a
        // click on the ingot, which only the pattern provides, opens it with crafting on.
        assertAmountPrompt(() -> { Screen.shiftDown = true; click(143, 49, 0); }, DUST_KEY, false);
        assertAmountPrompt(() -> click(125, 49, 2), ORE_KEY, true);
        assertAmountPrompt(() -> { Screen.controlDown = true; click(125, 49, 0); }, ORE_KEY, true);
        assertAmountPrompt(() -> click(161, 49, 0), AEItemKey.of(TestHost.INGOT), true);
    }

    /**
     * Every prompt opens at an amount of 1; the terminal is reopened afterwards so the next case
     * starts from the grid.
     */
    void assertAmountPrompt(Runnable clicks, AEItemKey what, boolean craft) {
        clicks.run();
        releaseKeys();
        var amount = assertInstanceOf(OrderAmountMenu.class, player.f_36096_);
        assertInstanceOf(OrderAmountScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(List.of(new GenericStack(what, 1), craft), List.of(amount.getDisplayedStack(), amount.craftMissing));
        openScreen();
    }

    @Test
    void stagingPanelShowsAndEditsTheStagedOrders() {
        bravo.getLogic().order(DUST_KEY, 5, null);
        openScreen();
        client().selectDestination(bravoId);
        tick(1);
        assertTrue(texts(frame(0, 0)).contains("5"), "waiting stacks");
        // The confirm button is clicked while staging is off, and staging must remain off.
        click(293, 205, 0);
        assertFalse(part.getOrderLogic().isStaging());

        click(270, 127, 0);
        assertTrue(part.getOrderLogic().isStaging());
        frame(0, 0);
        click(293, 205, 0);
        // While staging, orders are held as staged entries instead of being sent, and the panel
        // shows them in place of the 5 waiting dust.
        client().order(new OrderTerminalMenu.OrderRequest(serial(client(), ORE_KEY), 8, false));
        client().order(new OrderTerminalMenu.OrderRequest(serial(client(), DUST_KEY), 3, false));
        tick(1);
        var drawn = texts(frame(0, 0));
        assertTrue(drawn.containsAll(List.of("8", "3")) && !drawn.contains("5"), drawn.toString());

        // A right-click on the second slot takes one from the dust (3 to 2), and a shift-click on
        // the first slot removes the ore entry.
        click(294 + 18, 147, 1);
        Screen.shiftDown = true;
        click(294, 147, 0);
        releaseKeys();
        assertEquals(List.of(new StagedStack(DUST_KEY, 2, false)), part.getOrderLogic().getStaged(bravoId));
        tick(1);
        // x 310 falls between the 16-pixel-wide slots, so no prompt opens.
        click(294 + 16, 147, 0);
        assertInstanceOf(OrderTerminalScreen.class, Minecraft.m_91087_().f_91080_, "the gap between slots");
        click(294, 147, 0);
        var amount = assertInstanceOf(OrderAmountMenu.class, player.f_36096_);
        assertTrue(amount.editingStaged);

        openScreen();
        frame(0, 0);
        // Confirming sends the 2 staged dust, which joins the 5 already waiting: 7.
        click(293, 205, 0);
        assertEquals(List.of(new GenericStack(DUST_KEY, 7)), bravo.getLogic().getBuffer(), "confirm sends the staged orders");
    }

    @Test
    void amountScreenShowsTheAmountAndConfirms() {
        openScreen();
        client().selectDestination(bravoId);
        // The confirm label depends on the mode: Send, Craft when crafting, Stage while staging
        // and Set when editing a staged entry.
        assertEquals("Send", amountScreen(() -> { Screen.shiftDown = true; click(125, 49, 0); }));
        assertEquals("Craft", amountScreen(() -> click(125, 49, 2)));
        client().setStaging(true);
        assertEquals("Stage", amountScreen(() -> { Screen.shiftDown = true; click(125, 49, 0); }));
        client().order(new OrderTerminalMenu.OrderRequest(serial(client(), DUST_KEY), 3, false));
        tick(1);
        frame(0, 0);
        assertEquals("Set", amountScreen(() -> click(294, 147, 0)));
        client().setStaging(false);

        Screen.shiftDown = true;
        click(125, 49, 0);
        releaseKeys();
        var texts = frame(0, 0).texts;
        // The prompt opens with "1" in the light colour.
        assertTrue(texts.contains(new GuiGraphics.Text("1", 164, 109, 0xE0E0E0)), texts.toString());
        click(161, 108, 0);
        Minecraft.m_91087_().f_91080_.m_7933_(InputConstants.KEY_BACKSPACE, 0, 0);
        // Both an empty field and 0 draw the button in the dimmer 0xA0A0A0.
        assertTrue(frame(0, 0).texts.stream().anyMatch(t -> t.text().equals("Send") && t.color() == 0xA0A0A0), "disabled when empty");
        type("0");
        assertTrue(frame(0, 0).texts.stream().anyMatch(t -> t.text().equals("Send") && t.color() == 0xA0A0A0), "disabled for 0");
        Minecraft.m_91087_().f_91080_.m_7933_(InputConstants.KEY_BACKSPACE, 0, 0);
        type("25");
        frame(0, 0);
        click(282, 105, 0);
        // Confirming 25 sends them to Bravo and returns to the terminal screen.
        assertEquals(List.of(new GenericStack(ORE_KEY, 25)), bravo.getLogic().getBuffer());
        assertInstanceOf(OrderTerminalScreen.class, Minecraft.m_91087_().f_91080_);
    }

    /**
     * If no amount menu opened, it returns everything drawn, so the failed assertion shows what
     * the screen held. Otherwise it reopens the terminal and selects Bravo again before returning
     * the label.
     */
    String amountScreen(Runnable clicks) {
        clicks.run();
        releaseKeys();
        var drawn = texts(frame(0, 0));
        if (!(player.f_36096_ instanceof OrderAmountMenu)) {
            return drawn.toString();
        }
        openScreen();
        client().selectDestination(bravoId);
        return List.of("Send", "Craft", "Stage", "Set").stream().filter(drawn::contains).findFirst().orElse("none");
    }
}
