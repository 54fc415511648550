package su.aldemex.core.client.screen.ae2;

import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.style.TerminalStyle;

import su.aldemex.core.mixins.client.ae2.ScreenStyleAccessor;

/**
 * Terminal style for {@link OrderTerminalScreen} that makes room for one destination cell per
 * slot row.
 */
public class OrderTerminalStyle extends TerminalStyle {

  /** Screen pixels between the tops of consecutive cells. */
  public static final int CELL_STEP = 22;

  private static final int MIN_DRAWN_ROWS = 2;

  private final int endHeight;

  private OrderTerminalStyle(TerminalStyle base, int endHeight) {
    setHeader(base.getHeader());
    setFirstRow(base.getFirstRow());
    setRow(base.getRow());
    setLastRow(base.getLastRow());
    setBottom(base.getBottom());
    setSlotsPerRow(base.getSlotsPerRow());
    setSortable(base.isSortable());
    setSupportsAutoCrafting(base.isSupportsAutoCrafting());
    setShowTooltipsWithItemInHand(base.isShowTooltipsWithItemInHand());
    this.endHeight = endHeight;
  }

  public static ScreenStyle install(ScreenStyle style) {
    // Installing is idempotent, so a style that was already converted is not wrapped a second
    // time.
    if (!(style.getTerminalStyle() instanceof OrderTerminalStyle)) {
      var terminalStyle = new OrderTerminalStyle(style.getTerminalStyle(),
          style.getImage("bottomEnd").getSrcHeight());
      ((ScreenStyleAccessor) style).tfg$setTerminalStyle(terminalStyle);
    }
    return style;
  }

  /**
   * The number of rows that fit into a window of the given height; each row costs one slot row
   * plus one cell.
   */
  public int getPossibleRows(int availableHeight) {
    // This inverts getScreenHeight. The fixed part subtracts two cell steps because the first
    // MIN_DRAWN_ROWS cells add no height. Each further row adds one slot row plus one CELL_STEP.
    int fixedHeight = getHeader().getSrcHeight() + getBottom().getSrcHeight() + endHeight
        - MIN_DRAWN_ROWS * CELL_STEP;
    // Integer division rounds down to whole rows. A negative result is possible if the height is
    // below the fixed part.
    return (availableHeight - fixedHeight) / (getRow().getSrcHeight() + CELL_STEP);
  }

  @Override
  public int getScreenHeight(int rows) {
    // Only rows beyond MIN_DRAWN_ROWS add cell height, matching the extra rows drawn in drawBG.
    return super.getScreenHeight(rows)
        + Math.max(0, rows - MIN_DRAWN_ROWS) * CELL_STEP
        + endHeight;
  }

  /**
   * The screen Y (relative to the top of the GUI) of the first cell.
   */
  public int getFirstCellY(int rows) {
    // This is the bottom edge of the base terminal layout for the given rows, moved up one
    // CELL_STEP, so the first cell overlaps the base bottom section.
    return getHeader().getSrcHeight() + rows * getRow().getSrcHeight() + getBottom().getSrcHeight()
        - CELL_STEP;
  }
}
