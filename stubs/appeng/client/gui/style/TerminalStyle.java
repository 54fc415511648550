// Stand-in for AE2 (appeng): the layout of a terminal: header, slot rows, bottom.
package appeng.client.gui.style;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TerminalStyle {
    private Blitter header;
    private Blitter firstRow;
    private Blitter row;
    private Blitter lastRow;
    private Blitter bottom;
    private int slotsPerRow;
    private boolean sortable;
    private boolean supportsAutoCrafting;
    private boolean showTooltipsWithItemInHand;

    /**
     * Every row counts at row's height in this stub, while AE2 sizes the first and last rows by
     * firstRow and lastRow.
     */
    public int getScreenHeight(int rows) { return header.getSrcHeight() + rows * row.getSrcHeight() + bottom.getSrcHeight(); }

    public int getPossibleRows(int availableHeight) { return (availableHeight - header.getSrcHeight() - bottom.getSrcHeight()) / row.getSrcHeight(); }
}
