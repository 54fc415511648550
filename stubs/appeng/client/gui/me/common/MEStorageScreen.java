// Stand-in for AE2 (appeng): an ME terminal screen: as many slot rows as the window allows; a click on a grid slot goes to
// handleGridInventoryEntryMouseClick with the game's click type.
package appeng.client.gui.me.common;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.style.TerminalStyle;
import appeng.menu.me.common.GridInventoryEntry;
import appeng.menu.me.common.MEStorageMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;

public class MEStorageScreen<C extends MEStorageMenu> extends AEBaseScreen<C> {
    private static final int MARGIN = 25;
    private final TerminalStyle style;
    private int rows;

    public MEStorageScreen(C menu, Inventory playerInventory, Component title, ScreenStyle style) {
        super(menu, playerInventory, title, style);
        this.style = style.getTerminalStyle();
        this.f_97726_ = this.style.getHeader().getSrcWidth();
    }

    @Override
    protected void m_7856_() {
        // The row count here always fills the window height, with at least two rows; AE2 also
        // applies the player's terminal size setting and the style's row limits.
        rows = Math.max(2, style.getPossibleRows(f_96544_ - 2 * MARGIN));
        f_97727_ = style.getScreenHeight(rows);
        super.m_7856_();
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (super.m_6375_(x, y, button)) return true;
        int column = Math.floorDiv((int) x - f_97735_ - 8, 18);
        int row = Math.floorDiv((int) y - f_97736_ - style.getHeader().getSrcHeight(), 18);
        if (column < 0 || column >= style.getSlotsPerRow() || row < 0 || row >= rows) return false;
        var entries = f_97732_.getEntries();
        int index = row * style.getSlotsPerRow() + column;
        handleGridInventoryEntryMouseClick(index < entries.size() ? entries.get(index) : null, button,
                button == 2 ? ClickType.CLONE : m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    protected void handleGridInventoryEntryMouseClick(GridInventoryEntry entry, int mouseButton, ClickType clickType) { }
}
