/*
 * Draws a grid of stacks beside the order terminal, shown only while the menu has a selected
 * destination. The owning screen sets the height. slotRows cuts it into whole rows of 18 pixels,
 * and the leftover strip below hosts the confirm button, placed by the screen through getConfirmY
 * and getConfirmHeight. The list shown switches on menu.staging between waiting and staged stacks.
 * Each frame the scrollbar range is refreshed from the list size. Drawing, hover, tooltips and
 * clicks all map the pointer to a list index through slotAt and the scroll offset. While staging,
 * clicks edit staged entries through the menu.
 */
package su.aldemex.core.client.screen.ae2;

import appeng.api.client.AEKeyRendering;
import appeng.api.stacks.AmountFormat;
import appeng.api.stacks.GenericStack;
import appeng.client.Point;
import appeng.client.gui.ICompositeWidget;
import appeng.client.gui.Tooltip;
import appeng.client.gui.me.common.StackSizeRenderer;
import appeng.client.gui.style.Blitter;
import appeng.client.gui.widgets.Scrollbar;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;

/**
 * The staged order panel of the order terminal. Shows the waiting stacks, or the staged stacks while staging, in a scrollable
 * three column grid, with a strip below the slot rows for the confirm button.
 */
public class OrderStagingPanel implements ICompositeWidget {

	private static final int WIDTH = 69;
	private static final int SLOT_X = 4;
	private static final int SLOT_Y = 4;
	private static final int SLOT_SIZE = 16;
	private static final int SLOT_STEP = 18;
	private static final int COLUMNS = 3;
	private static final int SCROLLBAR_X = 58;
	private static final int SCROLLBAR_Y = 4;
	private static final int FRAME_HEIGHT = 6; // top lip + bottom lip
	private static final int SLOTS_TOP = 3; // top lip content offset
	/**
	 * While staging, at least one slot step of height is kept for the confirm strip before rows
	 * are counted.
	 */
	private static final int MIN_CONFIRM_STRIP = SLOT_STEP;
	private static final int MAX_CONFIRM_HEIGHT = 20;

	private final OrderTerminalMenu menu;
	private final Blitter top;
	private final Blitter row;
	private final Blitter rowsEnd;
	private final Blitter strip;
	private final Blitter bottom;
	/**
	 * Scroll position counts whole rows, not pixels; slotAt and drawForegroundLayer multiply it by
	 * COLUMNS.
	 */
	private final Scrollbar scrollbar = new Scrollbar(Scrollbar.SMALL);

	private int x;
	private int y;
	/**
	 * Height comes only from this setter, since setSize ignores its arguments.
	 */
	@Setter
	private int height;

	public OrderStagingPanel(OrderTerminalMenu menu, Blitter top, Blitter row, Blitter rowsEnd, Blitter strip, Blitter bottom) {
		this.menu = menu;
		this.top = top;
		this.row = row;
		this.rowsEnd = rowsEnd;
		this.strip = strip;
		this.bottom = bottom;
		this.scrollbar.setCaptureMouseWheel(false);
	}

	// the area above the confirm strip is cut down to whole rows
	private int slotRows() {
		// With height 100 while staging: 100 - 6 - 18 = 76, and 76 / 18 gives 4 rows; without
		// staging, 94 / 18 gives 5. Never fewer than 1 row.
		int available = this.height - FRAME_HEIGHT - (this.menu.staging ? MIN_CONFIRM_STRIP : 0);
		return Math.max(1, available / SLOT_STEP);
	}

	private int stripHeight() {
		// For height 100 while staging: 100 - 6 - 4 * 18 = 22 pixels of strip.
		return this.height - FRAME_HEIGHT - this.slotRows() * SLOT_STEP;
	}

	private int slotsBottom() {
		return SLOTS_TOP + this.slotRows() * SLOT_STEP;
	}

	// the confirm button is centered in the strip below the slot rows
	public int getConfirmHeight() {
		// Continuing height 100 while staging: min(22 - 2, 20) = 20; without staging the strip is
		// 4 and the height is 2.
		return Math.min(this.stripHeight() - 2, MAX_CONFIRM_HEIGHT);
	}

	public int getConfirmY() {
		// Height 100 while staging: slotsBottom 75, plus (22 + 1 - 20) / 2 = 1, gives 76.
		return this.slotsBottom() + ((this.stripHeight() + 1 - this.getConfirmHeight()) / 2);
	}

	private List<GenericStack> stacks() {
		if (!this.menu.staging) {
			return this.menu.getWaiting();
		}
		// Staged entries become plain stacks with the same order and size, so an index from this
		// list also indexes getStaged.
		return this.menu.getStaged().stream()
			.map(stagedStack -> new GenericStack(stagedStack.what(), stagedStack.amount()))
			.toList();
	}

	// -1 when the point is not over a rendered slot
	private int slotAt(Point mouse) {
		// Example: a point 20 right of the slot origin has 20 % 18 = 2, inside column 1; at 17 it
		// falls in the 2-pixel gap and returns -1.
		int relativeX = mouse.getX() - this.x - SLOT_X;
		int relativeY = mouse.getY() - this.y - SLOT_Y;
		if (relativeX < 0 || relativeY < 0 || relativeX % SLOT_STEP >= SLOT_SIZE || relativeY % SLOT_STEP >= SLOT_SIZE) {
			return -1;
		}
		int column = relativeX / SLOT_STEP;
		int slotRow = relativeY / SLOT_STEP;
		if (column >= COLUMNS || slotRow >= this.slotRows()) {
			return -1;
		}
		// With scroll 2, row 0 and column 1, the index is (2 + 0) * 3 + 1 = 7; it can exceed the
		// list size, so callers bound-check.
		return (this.scrollbar.getCurrentScroll() + slotRow) * COLUMNS + column;
	}

	@Override public boolean isVisible() {
		return this.menu.hasSelectedDestination();
	}

	@Override public void setPosition(Point position) {
		this.x = position.getX();
		this.y = position.getY();

		this.scrollbar.setPosition(new Point(this.x + SCROLLBAR_X, this.y + SCROLLBAR_Y));
	}

	@Override public void setSize(int width, int height) {

	}

	@Override public Rect2i getBounds() {
		return this.isVisible() ? new Rect2i(this.x, this.y, WIDTH, this.height) : new Rect2i(0, 0, 0, 0);
	}

	@Override public void tick() {
		this.scrollbar.tick();
	}

	@Override public void updateBeforeRender() {
		var rows = this.slotRows();
		// Rounds up: 7 stacks give 3 rows, so with 2 visible rows the scroll range is 0 to 1.
		var totalRows = (this.stacks().size() + COLUMNS - 1) / COLUMNS;
		this.scrollbar.setHeight(rows * SLOT_STEP - 2);
		this.scrollbar.setRange(0, Math.max(0, totalRows - rows), 1);
	}

	@Override public void drawBackgroundLayer(GuiGraphics guiGraphics, Rect2i bounds, Point mouse) {
		var originX = bounds.m_110085_() + this.x;
		var originY = bounds.m_110086_() + this.y;
		this.top.dest(originX, originY).blit(guiGraphics);
		originY += this.top.getSrcHeight();
		// The top slice covers the first row, so only rows after the first add a row slice.
		for (var i = 1; i < this.slotRows(); i++) {
			this.row.dest(originX, originY).blit(guiGraphics);
			originY += this.row.getSrcHeight();
		}

		this.rowsEnd.dest(originX, originY).blit(guiGraphics);
		originY += this.rowsEnd.getSrcHeight();
		// The strip slice is drawn once per pixel of strip height, stretching it to fill whatever
		// is left.
		for (var i = 0; i < this.stripHeight(); i++) {
			this.strip.dest(originX, originY + i).blit(guiGraphics);
		}
		this.bottom.dest(originX, originY + this.stripHeight()).blit(guiGraphics);
	}

	@Override public void drawForegroundLayer(GuiGraphics guiGraphics, Rect2i bounds, Point mouse) {
		var minecraft = Minecraft.m_91087_();
		var stacks = this.stacks();
		var hovered = this.slotAt(mouse);
		var firstStack = this.scrollbar.getCurrentScroll() * COLUMNS;

		// Only the visible window is drawn, stopping early when the list ends partway through it.
		for (var index = firstStack; index < Math.min(stacks.size(), firstStack + COLUMNS * this.slotRows()); index++) {
			var slotX = this.x + SLOT_X + ((index - firstStack) % COLUMNS) * SLOT_STEP;
			var slotY = this.y + SLOT_Y + ((index - firstStack) / COLUMNS) * SLOT_STEP;
			if (index == hovered) {
				// Translucent white overlay on the slot under the pointer.
				guiGraphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0x60ffffff);
			}
			var stack = stacks.get(index);
			AEKeyRendering.drawInGui(minecraft, guiGraphics, slotX, slotY, stack.what());
			StackSizeRenderer.renderSizeLabel(guiGraphics, minecraft.f_91062_, slotX, slotY,
				stack.what().formatAmount(stack.amount(), AmountFormat.SLOT));
		}

		// Drawn after the stacks so the scrollbar stays on top.
		this.scrollbar.drawForegroundLayer(guiGraphics, bounds, mouse);
	}

	@Override public boolean onMouseDown(Point mouse, int button) {
		// Returning false lets the confirm button in the strip receive the click.
		if (mouse.getY() >= this.y + this.slotsBottom()) {
			return false; // the confirm strip belongs to the base screen
		}

		if (mouse.isIn(this.scrollbar.getBounds())) {
			this.scrollbar.onMouseDown(mouse, button);
			return true;
		}

		// Outside staging, slot clicks are consumed without effect.
		if (this.menu.staging) {
			var index = this.slotAt(mouse);
			if (index >= 0 && index < this.menu.getStaged().size()) {
				this.clickStaged(index, button);
			}
		}
		return true;
	}

	private void clickStaged(int index, int button) {
		var staged = this.menu.getStaged().get(index);

		// Shift takes priority over the button check; the new amount 0 removes the entry.
		if (Screen.m_96638_()) {
			// shift-click removes the entire stack
			this.menu.editStaged(new OrderTerminalMenu.StagedEdit(index, staged.amount(), 0L));
		} else if (button == 0) {
			// Left click opens the amount screen for this entry.
			this.menu.openStagedAmount(index);
		} else if (button == 1) {
			// one unit smaller per right click
			this.menu.editStaged(new OrderTerminalMenu.StagedEdit(index, staged.amount(), staged.amount() - staged.what().getAmountPerUnit()));
		}
	}

	@Override public boolean onMouseUp(Point mouse, int button) {
		return this.scrollbar.onMouseUp(mouse, button);
	}

	@Override public boolean wantsAllMouseUpEvents() {
		return this.scrollbar.wantsAllMouseUpEvents();
	}

	@Override public boolean onMouseDrag(Point mouse, int button) {
		return this.scrollbar.onMouseDrag(mouse, button);
	}

	@Override public boolean onMouseWheel(Point mouse, double delta) {
		// The wheel is forwarded here and always consumed, as the scrollbar does not capture it on
		// its own.
		this.scrollbar.onMouseWheel(mouse, delta);
		return true;
	}

	@Override public Tooltip getTooltip(int mouseX, int mouseY) {
		var stacks = this.stacks();
		var index = this.slotAt(new Point(mouseX, mouseY));
		if (index < 0 || index >= stacks.size()) {
			return null;
		}

		var stack = stacks.get(index);
		var lines = new ArrayList<Component>(AEKeyRendering.getTooltip(stack.what()));
		lines.add(Component.m_237113_(stack.what().formatAmount(stack.amount(), AmountFormat.FULL)));
		if (this.menu.staging) {
			// Indexing getStaged is valid here because stacks keeps its order and size while
			// staging.
			if (this.menu.getStaged().get(index).craftMissing()) {
				lines.add(Component.m_237115_("gui.tfg.order_terminal.staged.craft"));
			}
			lines.add(Component.m_237115_("gui.tfg.order_terminal.staged.edit"));
			lines.add(Component.m_237115_("gui.tfg.order_terminal.staged.remove_one"));
			lines.add(Component.m_237115_("gui.tfg.order_terminal.staged.remove"));
		}
		return new Tooltip(lines);
	}

}
