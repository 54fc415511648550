/*
 * Extends the order terminal screen for a menu that can be a universal terminal, adding a
 * terminal-selection button when menu.isWUT is true. It also adds a scrolling upgrades panel
 * fitted above the staging area and an extra background image.
 */
package su.aldemex.core.client.screen.ae2;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.BackgroundPanel;
import appeng.menu.SlotSemantics;

import de.mari_023.ae2wtlib.terminal.ScrollingUpgradesPanel;
import de.mari_023.ae2wtlib.terminal.WTMenuHost;
import de.mari_023.ae2wtlib.wut.IUniversalTerminalCapable;
import de.mari_023.ae2wtlib.wut.TerminalSelectionButton;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import su.aldemex.core.compat.ae2.terminal.WOTMenu;

public class WOTScreen extends OrderTerminalScreen implements IUniversalTerminalCapable {

  public WOTScreen(WOTMenu menu, Inventory playerInventory, Component title, ScreenStyle style) {
    super(menu, playerInventory, title, style);

    if (menu.isWUT()) {
      addToLeftToolbar(new TerminalSelectionButton((WTMenuHost) menu.getHost(), this::storeState));
    }

    widgets.add("scrollingUpgrades",
        new ScrollingUpgradesPanel(menu.getSlots(SlotSemantics.UPGRADE),
            menu.getHost(), widgets) {
          @Override
          public void populateScreen(Consumer<AbstractWidget> addWidget, Rect2i bounds, AEBaseScreen<?> screen) {
            // The height runs from the panel's own top down to two pixels above the staging panel,
            // whose top is at cellsTop() − 1; for example, a cellsTop of 100 with the panel at 20
            // gives 77. It is set again each time the screen is populated.
            setSize(0, cellsTop() - 1 - getBounds().m_110086_() - UPGRADES_STAGING_GAP);
            super.populateScreen(addWidget, bounds, screen);
          }
        });
    widgets.add("singularityBackground", new BackgroundPanel(style.getImage("singularityBackground")));
  }

  /** Gap in pixels between the bottom of the upgrades panel and the top of the staging panel. */
  private static final int UPGRADES_STAGING_GAP = 2;
}
