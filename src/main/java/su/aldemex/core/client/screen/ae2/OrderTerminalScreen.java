/*
 * Draws a list of order destinations beside the terminal's item grid, with a search box, a
 * scrollbar and a panel for staged orders. Each frame, updateBeforeRender rebuilds the filtered
 * destination list and the scrollbar range, and drawing, clicks, wheel and tooltips all read that
 * list at the scrollbar's current offset. Clicks on a cell select or clear that destination, or
 * return its buffer. While a destination is selected and the cursor carries nothing, clicks on
 * grid entries become orders or amount requests for it instead of normal grid handling.
 */
package su.aldemex.core.client.screen.ae2;

import appeng.api.client.AEKeyRendering;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.AmountFormat;
import appeng.client.Point;
import appeng.client.gui.Icon;
import appeng.client.gui.me.common.MEStorageScreen;
import appeng.client.gui.style.Blitter;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.AETextField;
import appeng.client.gui.widgets.Scrollbar;
import appeng.client.gui.widgets.ToggleButton;
import appeng.menu.me.common.GridInventoryEntry;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;

import su.aldemex.core.compat.ae2.provider.StorageProviderLogic;
import su.aldemex.core.compat.ae2.terminal.OrderDestination;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;

/**
 * Terminal screen for the order terminal, with a searchable list of destinations and a staging
 * panel.
 */
public class OrderTerminalScreen extends MEStorageScreen<OrderTerminalMenu> {

  public OrderTerminalScreen(OrderTerminalMenu menu, Inventory playerInventory, Component title, ScreenStyle style) {
    // The style is passed through OrderTerminalStyle.install before the base screen gets it, so
    // the base screen already lays itself out with the cell-aware terminal style.
    super(menu, playerInventory, title, OrderTerminalStyle.install(style));

    // The cast holds because install has put an OrderTerminalStyle into this same style object.
    terminalStyle = (OrderTerminalStyle) style.getTerminalStyle();
    cellRow = style.getImage("cellRow");
    bottomEnd = style.getImage("bottomEnd");

    destinationSearch = widgets.addTextField("destinationSearch");
    destinationSearch.setPlaceholder(Component.m_237115_("gui.tfg.order_terminal.search_destinations"));
    destinationScrollbar = widgets.addScrollBar("destinationScrollbar");
    // The scrollbar does not take wheel input itself; m_6050_ feeds wheel steps to it only over
    // the cells or the search box.
    destinationScrollbar.setCaptureMouseWheel(false);
    stagingToggle = new ToggleButton(Icon.VALID, Icon.INVALID, menu::setStaging);
    stagingToggle.setTooltipOn(List.of(
        Component.m_237115_("gui.tfg.order_terminal.staging"),
        Component.m_237115_("gui.tfg.order_terminal.staging.on")));
    stagingToggle.setTooltipOff(List.of(
        Component.m_237115_("gui.tfg.order_terminal.staging"),
        Component.m_237115_("gui.tfg.order_terminal.staging.off")));
    widgets.add("stagingToggle", stagingToggle);
    stagingPanel = new OrderStagingPanel(menu,
        style.getImage("stagingTop"),
        style.getImage("stagingRow"),
        style.getImage("stagingRowsEnd"),
        style.getImage("stagingStrip"),
        style.getImage("stagingBottom"));
    widgets.add("stagingPanel", stagingPanel);
    // Only the X position is fixed here; the Y and height follow the staging panel and are set
    // each frame in updateBeforeRender.
    stagingConfirm = widgets.addButton("stagingConfirm",
        Component.m_237115_("gui.tfg.order_terminal.confirm"),
        menu::confirmStaged);
  }

  private final OrderTerminalStyle terminalStyle;
  private final Blitter cellRow;
  private final Blitter bottomEnd;

  private final AETextField destinationSearch;
  private final Scrollbar destinationScrollbar;
  private final ToggleButton stagingToggle;
  private final OrderStagingPanel stagingPanel;
  private final Button stagingConfirm;

  /** Destinations passing the search filter, in display order. */
  private List<OrderDestination> filtered = List.of();

  // Coordinates of the destination panel relative to the top left of the screen (x, y).
  private static final int CELL_X = 8;
  private static final int CELL_WIDTH = 146;
  /**
   * One pixel less than CELL_STEP, which leaves a one-pixel gap between cells that cellAt treats
   * as outside any cell.
   */
  private static final int CELL_HEIGHT = 21;
  private static final int CELL_STEP = OrderTerminalStyle.CELL_STEP;

  private static final int MIN_CELLS_WITHOUT_REPEAT = 2;

  // Search box position, relative to the top of the cell area.
  private static final int SEARCH_X = 7;
  private static final int SEARCH_ABOVE_CELLS = 15;

  // Staging toggle position, relative to the top of the cell area.
  private static final int TOGGLE_X = 152;
  private static final int TOGGLE_ABOVE_CELLS = 18;

  private static final int SCROLLBAR_X = 156;
  private static final int PANEL_X = 173;
  private static final int CONFIRM_IN_PANEL_X = 3;

  // The "return buffer" cancel button of a cell.
  private static final int RETURN_SIZE = 9;
  /**
   * With these values the button spans x 142 to 150, inside the cell's right edge at 154.
   */
  private static final int RETURN_MARGIN = 3; // space kept between the button and the right border

  /** Scale of the status line drawn below the destination name. */
  private static final float STATUS_SCALE = 0.75f;

  @Override
  public void m_7856_() {
    super.m_7856_();

    int top = cellsTop();
    // The search field and toggle are placed with f_97735_ and f_97736_ added, while the scrollbar
    // and staging panel below take GUI-relative points.
    destinationSearch.move(new Point(f_97735_ + SEARCH_X, f_97736_ + top - SEARCH_ABOVE_CELLS));
    destinationScrollbar.setPosition(new Point(SCROLLBAR_X, top));
    // Ends exactly at the last cell's bottom edge: with 5 cells, 5 × 22 − 1 = 109 pixels from the
    // first cell's top.
    destinationScrollbar.setHeight(visibleCells() * CELL_STEP - 1);
    stagingToggle.m_252865_(f_97735_ + TOGGLE_X);
    stagingToggle.m_253211_(f_97736_ + top - TOGGLE_ABOVE_CELLS);
    // Starting one pixel above the first cell and two pixels taller than the scrollbar, the panel
    // gets one pixel of margin above and below the cell area.
    stagingPanel.setHeight(visibleCells() * CELL_STEP + 1);
    stagingPanel.setPosition(new Point(PANEL_X, top - 1));
    stagingConfirm.m_252865_(f_97735_ + PANEL_X + CONFIRM_IN_PANEL_X);
  }

  @Override
  public void drawBG(GuiGraphics guiGraphics, int offsetX, int offsetY, int mouseX, int mouseY,
                     float partialTicks) {
    super.drawBG(guiGraphics, offsetX, offsetY, mouseX, mouseY, partialTicks);

    // Extend the background by one row for every cell beyond the minimum, then close it off.
    int y = offsetY + cellsTop() + CELL_STEP;
    // Of the MIN_CELLS_WITHOUT_REPEAT cell rows, the first is part of the base background and the
    // last is part of bottomEnd, so drawing starts at the second cell's Y. With 5 visible cells, 3
    // extra rows are drawn, then bottomEnd holds the last cell and closes the background.
    for (int i = MIN_CELLS_WITHOUT_REPEAT; i < visibleCells(); i++) {
      cellRow.dest(offsetX, y).blit(guiGraphics);
      y += CELL_STEP;
    }

    bottomEnd.dest(offsetX, y).blit(guiGraphics);
  }

  @Override
  protected void updateBeforeRender() {
    super.updateBeforeRender();
    stagingToggle.setState(f_97732_.staging);
    // f_93624_ requires staging mode and a selected destination; f_93623_ separately requires a
    // non-empty staged list, so the button can show while not accepting clicks.
    stagingConfirm.f_93624_ = f_97732_.staging && f_97732_.hasSelectedDestination();
    stagingConfirm.f_93623_ = !f_97732_.getStaged().isEmpty();
    // Aligned with the staging panel's confirmation row.
    stagingConfirm.m_253211_(f_97736_ + cellsTop() - 1 + stagingPanel.getConfirmY());
    stagingConfirm.setHeight(stagingPanel.getConfirmHeight());

    // Matching is a case-insensitive substring test with Locale.ROOT; an empty query matches every
    // destination.
    var query = destinationSearch.m_94155_().toLowerCase(Locale.ROOT);
    var matching = new ArrayList<OrderDestination>();
    for (var destination : f_97732_.getDestinations()) {
      if (destination.name().getString().toLowerCase(Locale.ROOT).contains(query)) {
        matching.add(destination);
      }
    }
    this.filtered = matching;
    // The highest scroll offset keeps the last page full: 7 matches with 5 visible cells allow
    // offsets 0 to 2; fewer matches than cells give a range of 0 to 0.
    destinationScrollbar.setRange(0, Math.max(0, filtered.size() - visibleCells()), 1);
  }

  @Override
  public void drawFG(GuiGraphics guiGraphics, int offsetX, int offsetY, int mouseX, int mouseY) {
    super.drawFG(guiGraphics, offsetX, offsetY, mouseX, mouseY);

    if (filtered.isEmpty()) {
      guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.tfg.order_terminal.no_destinations"),
          11, cellsTop() + 7, 0xFFFFFF, true);
      // The early return skips hover and cell drawing, since no cell has a destination to show.
      return;
    }

    int guiMouseX = mouseX - offsetX;
    int guiMouseY = mouseY - offsetY;
    // cellAt expects GUI-relative coordinates, so the offsets are removed first; it returns −1
    // over the gap or empty cells, which matches no index.
    int hovered = cellAt(guiMouseX, guiMouseY);
    for (int i = 0; i < visibleCells(); i++) {
      int index = destinationScrollbar.getCurrentScroll() + i;
      // Cells past the end of the filtered list stay blank when fewer destinations than cells
      // remain.
      if (index < filtered.size()) {
        drawCell(guiGraphics, filtered.get(index), cellsTop() + i * CELL_STEP, i == hovered,
            guiMouseX, guiMouseY);
      }
    }
  }

  private void drawCell(GuiGraphics guiGraphics, OrderDestination destination, int y, boolean hovered,
                        int mouseX, int mouseY) {
    // The selected highlight (alpha 0x60) wins over the lighter hover highlight (alpha 0x30).
    if (destination.id().equals(f_97732_.selectedDestination)) {
      guiGraphics.m_280509_(CELL_X, y, CELL_X + CELL_WIDTH, y + CELL_HEIGHT, 0x60FFFFFF);
    } else if (hovered) {
      guiGraphics.m_280509_(CELL_X, y, CELL_X + CELL_WIDTH, y + CELL_HEIGHT, 0x30FFFFFF);
    }

    AEKeyRendering.drawInGui(f_96541_, guiGraphics, CELL_X + 2, y + 2, destination.icon());

    var textX = CELL_X + 21;
    // Text starts at x 29, and 110 pixels keep it ending at x 139, left of the return button at x
    // 142.
    int textWidth = CELL_WIDTH - 36;
    // The name is cut to fit the cell.
    guiGraphics.m_280056_(f_96547_, f_96547_.m_92834_(destination.name().getString(), textWidth),
        textX, y + 2, 0xFFFFFF, true);
    // Status line, drawn at a smaller scale below the name.
    PoseStack pose = guiGraphics.m_280168_();
    // The push and pop limit the translate and scale to the status line; coordinates 0,0 then mean
    // 12 pixels below the cell top, drawn at three quarters size.
    pose.m_85836_();
    pose.m_252880_(textX, y + 12, 0);
    pose.m_85841_(STATUS_SCALE, STATUS_SCALE, 1);
    guiGraphics.m_280614_(f_96547_, statusText(destination), 0, 0, statusColor(destination.status()), true);
    pose.m_85849_();

    // The return button is drawn only for destinations with waiting stacks or crafts, and
    // isOverReturnButton uses the same test, so clicks never land on a hidden button.
    if (hasPending(destination)) {
      // The bounds here match isOverReturnButton, so the hover colour and the click area line up.
      int buttonX = CELL_X + CELL_WIDTH - RETURN_SIZE - RETURN_MARGIN;
      int buttonY = y + 6;
      boolean overButton = mouseX >= buttonX && mouseX < buttonX + RETURN_SIZE
          && mouseY >= buttonY && mouseY < buttonY + RETURN_SIZE;
      guiGraphics.m_280509_(buttonX, buttonY, buttonX + RETURN_SIZE, buttonY + RETURN_SIZE,
          overButton ? 0xFFC65C5C : 0xFF8B3A3A);
      guiGraphics.m_280137_(f_96547_, "x", buttonX + RETURN_SIZE / 2 + 1, buttonY, 0xFFFFFF);
    }
  }

  private static boolean hasPending(OrderDestination destination) {
    return destination.waitingStacks() > 0 || destination.crafts() > 0;
  }

  private static Component statusText(OrderDestination destination) {
    return switch (destination.status()) {
      case IDLE -> Component.m_237115_("gui.tfg.order_terminal.status.idle");
      case WAITING -> Component.m_237110_("gui.tfg.order_terminal.status.waiting",
          destination.waitingStacks());
      case CRAFTING -> Component.m_237110_("gui.tfg.order_terminal.status.crafting",
          destination.crafts());
      case WAITING_FOR_CPU -> Component.m_237115_("gui.tfg.order_terminal.status.waiting_for_cpu");
      case MISSING_INGREDIENTS ->
          Component.m_237115_("gui.tfg.order_terminal.status.missing_ingredients");
      case OFFLINE -> Component.m_237115_("gui.tfg.order_terminal.status.offline");
    };
  }

  private static int statusColor(StorageProviderLogic.Status status) {
    return switch (status) {
      case IDLE -> 0xD0D0D0;
      case WAITING, CRAFTING -> 0xFFE680;
      case WAITING_FOR_CPU, MISSING_INGREDIENTS, OFFLINE -> 0xFF9090;
    };
  }

  /**
   * Passes f_97727_ to the style as the available height; the result drives cell count, scrollbar
   * and panel heights, and background rows.
   */
  private int visibleCells() {
    return terminalStyle.getPossibleRows(f_97727_);
  }

  /** Screen Y (relative to the top of the GUI) of the first cell. */
  protected int cellsTop() {
    // The style computes this as header + rows × row height + bottom − CELL_STEP.
    return terminalStyle.getFirstCellY(visibleCells());
  }

  /**
   * The visible cell index at a GUI-relative position, or {@code -1}. The one-pixel gap between
   * cells is not part of any cell.
   */
  private int cellAt(double guiX, double guiY) {
    if (guiX < CELL_X || guiX >= CELL_X + CELL_WIDTH || guiY < cellsTop()) {
      return -1;
    }
    // Example with CELL_STEP 22: an offset of 43 gives cell 1, but 43 % 22 = 21 is not below
    // CELL_HEIGHT, so that point is in the gap and the method returns −1.
    int cell = (int) (guiY - cellsTop()) / CELL_STEP;
    boolean inCell = cell < visibleCells() && (guiY - cellsTop()) % CELL_STEP < CELL_HEIGHT;
    // Cells that the filtered list does not reach at the current scroll offset also count as no
    // cell.
    if (inCell && destinationScrollbar.getCurrentScroll() + cell < filtered.size()) {
      return cell;
    }
    return -1;
  }

  @Nullable
  private OrderDestination destinationAt(double guiX, double guiY) {
    // A non-negative result from cellAt already guarantees that the index is inside filtered.
    int cell = cellAt(guiX, guiY);
    if (cell >= 0) {
      return filtered.get(destinationScrollbar.getCurrentScroll() + cell);
    }
    return null;
  }

  private boolean isOverReturnButton(OrderDestination destination, double guiX, double guiY) {
    int buttonX = CELL_X + CELL_WIDTH - RETURN_SIZE - RETURN_MARGIN;
    // Callers only pass a destination found at this position, so cellAt is non-negative here and
    // gives the hovered cell's top.
    int cellTop = cellsTop() + cellAt(guiX, guiY) * CELL_STEP;
    int buttonY = cellTop + 6;
    return hasPending(destination) && guiX >= buttonX && guiX < buttonX + RETURN_SIZE
        && guiY >= buttonY && guiY < buttonY + RETURN_SIZE;
  }

  @Override
  public boolean m_6375_(double xCoord, double yCoord, int btn) {
    // A right click on the search box clears it, and handling goes on to the checks below and the
    // base screen.
    if (destinationSearch.m_5953_(xCoord, yCoord) && btn == 1) {
      destinationSearch.m_94144_("");
    }

    double guiX = xCoord - f_97735_;
    double guiY = yCoord - f_97736_;
    OrderDestination destination = destinationAt(guiX, guiY);
    if (destination != null && btn == 0) {
      if (isOverReturnButton(destination, guiX, guiY)) {
        f_97732_.returnBuffer(destination.id());
      } else {
        // Clicking the already selected destination passes an empty id, which clears the selection
        // instead of selecting it again.
        f_97732_.selectDestination(destination.id().equals(f_97732_.selectedDestination) ? "" : destination.id());
      }
      // Left clicks on a destination are consumed so the base screen does not handle them as well.
      return true;
    }
    return super.m_6375_(xCoord, yCoord, btn);
  }

  @Override
  public boolean m_6050_(double x, double y, double delta) {
    if (cellAt(x - f_97735_, y - f_97736_) >= 0 || destinationSearch.m_5953_(x, y)) {
      destinationScrollbar.setCurrentScroll(
          destinationScrollbar.getCurrentScroll() - (int) Math.signum(delta));
      return true;
    }
    return super.m_6050_(x, y, delta);
  }

  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    // While the search field has focus, every key except Escape is kept from the base screen's key
    // handling; Escape still goes to super.
    if (destinationSearch.m_93696_() && keyCode != InputConstants.KEY_ESCAPE) {
      if (keyCode == InputConstants.KEY_RETURN) {
        // Enter is not typed into the field; it takes focus away from the search box.
        destinationSearch.m_93692_(false);
        m_7522_(null);
      } else {
        destinationSearch.m_7933_(keyCode, scanCode, modifiers);
      }
      return true;
    }
    return super.m_7933_(keyCode, scanCode, modifiers);
  }

  @Override
  public boolean m_5534_(char character, int modifiers) {
    if (destinationSearch.m_93696_()) {
      return destinationSearch.m_5534_(character, modifiers);
    }
    return super.m_5534_(character, modifiers);
  }

  @Override
  protected void handleGridInventoryEntryMouseClick(@Nullable GridInventoryEntry entry, int mouseButton,
                                                    ClickType clickType) {
    // With a destination selected and nothing carried, clicks on an entry order it to the
    // destination; a middle click, Ctrl or an empty entry asks for crafting when possible.
    if (entry != null && f_97732_.m_142621_().m_41619_() && f_97732_.hasSelectedDestination()) {
      long serial = entry.getSerial();
      // A grid entry with nothing stored counts as a crafting request, but only a craftable entry
      // reaches that branch; otherwise the click falls through to the normal order branches.
      boolean crafting = clickType == ClickType.CLONE || m_96637_()
          || entry.getStoredAmount() == 0;
      if (crafting && entry.isCraftable()) {
        // An amount of 0 goes with openAmount requests, so the amount is chosen later, not here.
        f_97732_.openAmount(new OrderTerminalMenu.OrderRequest(serial, 0, true));
      } else if (clickType == ClickType.QUICK_MOVE) {
        f_97732_.openAmount(new OrderTerminalMenu.OrderRequest(serial, 0, false));
      } else if (clickType == ClickType.PICKUP) {
        // A left click orders one stack; a right click orders a single unit.
        long amount = mouseButton == 1 ? entry.getWhat().getAmountPerUnit() : stackSize(entry.getWhat());
        f_97732_.order(new OrderTerminalMenu.OrderRequest(serial, amount, false));
      }
      // Returning here also drops other click types, which neither order nor reach the base screen
      // while a destination is selected.
      return;
    }
    super.handleGridInventoryEntryMouseClick(entry, mouseButton, clickType);
  }

  private static long stackSize(AEKey what) {
    return what instanceof AEItemKey item ? item.getMaxStackSize() : what.getAmountPerUnit();
  }

  @Override
  protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
    double guiX = x - f_97735_;
    double guiY = y - f_97736_;
    OrderDestination destination = destinationAt(guiX, guiY);
    if (destination == null) {
      super.m_280072_(guiGraphics, x, y);
      return;
    }

    var lines = new ArrayList<Component>();
    // The return button shows only its own label; elsewhere in the cell, the name and the preview
    // stacks are listed.
    if (isOverReturnButton(destination, guiX, guiY)) {
      lines.add(Component.m_237115_("gui.tfg.order_terminal.return"));
    } else {
      lines.add(destination.name());
      for (var stack : destination.preview()) {
        lines.add(Component.m_237113_(stack.what().formatAmount(stack.amount(), AmountFormat.FULL) + " ")
            .m_7220_(stack.what().getDisplayName()));
      }
      // Example: 7 waiting stacks with a preview of 5 add a line counting 2 more; no line is added
      // if the preview covers all of them.
      int hidden = destination.waitingStacks() - destination.preview().size();
      if (hidden > 0) {
        lines.add(Component.m_237110_("gui.tfg.order_terminal.more", hidden));
      }
    }
    drawTooltip(guiGraphics, x, y, lines);
  }
}
