// Stand-in for AE2 (appeng): base of AE2's screens. A frame updates, draws background, foreground and tooltip; clicks and the
// wheel reach the composite widgets (in screen-relative coordinates) before the plain widgets.
package appeng.client.gui;

import appeng.client.Point;
import appeng.client.gui.style.ScreenStyle;
import appeng.menu.AEBaseMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class AEBaseScreen<T extends AEBaseMenu> extends AbstractContainerScreen<T> {
    protected final WidgetContainer widgets;
    private final List<AbstractWidget> leftToolbar = new ArrayList<>();

    public AEBaseScreen(T menu, Inventory playerInventory, Component title, ScreenStyle style) {
        super(menu, playerInventory, title);
        this.widgets = new WidgetContainer(style);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        widgets.populateScreen(this::m_142416_, bounds(), this);
        for (int i = 0; i < leftToolbar.size(); i++) {
            var button = m_142416_(leftToolbar.get(i));
            button.m_252865_(f_97735_ - 20);
            button.m_253211_(f_97736_ + 4 + 20 * i);
        }
    }

    private Rect2i bounds() { return new Rect2i(f_97735_, f_97736_, f_97726_, f_97727_); }

    private Point relative(double x, double y) { return new Point((int) x - f_97735_, (int) y - f_97736_); }

    /** The visible composite widgets whose bounds hold the mouse. */
    private List<ICompositeWidget> widgetsAt(Point mouse) {
        return widgets.getCompositeWidgets().stream().filter(w -> w.isVisible() && mouse.isIn(w.getBounds())).toList();
    }

    protected void addToLeftToolbar(AbstractWidget widget) { leftToolbar.add(widget); }

    protected void updateBeforeRender() { }

    public void drawBG(GuiGraphics guiGraphics, int offsetX, int offsetY, int mouseX, int mouseY, float partialTicks) { }

    public void drawFG(GuiGraphics guiGraphics, int offsetX, int offsetY, int mouseX, int mouseY) { }

    /** Host: one frame with the mouse at x, y. */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        var mouse = relative(mouseX, mouseY);
        updateBeforeRender();
        widgets.getCompositeWidgets().forEach(ICompositeWidget::updateBeforeRender);
        // Partial ticks are fixed at 0 here and in the vanilla render call below; AE2 passes the
        // frame's real value.
        drawBG(guiGraphics, f_97735_, f_97736_, mouseX, mouseY, 0);
        widgets.getCompositeWidgets().stream().filter(ICompositeWidget::isVisible).forEach(w -> w.drawBackgroundLayer(guiGraphics, bounds(), mouse));
        m_88315_(guiGraphics, mouseX, mouseY, 0);
        widgets.getCompositeWidgets().stream().filter(ICompositeWidget::isVisible).forEach(w -> w.drawForegroundLayer(guiGraphics, bounds(), mouse));
        drawFG(guiGraphics, f_97735_, f_97736_, mouseX, mouseY);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        var mouse = relative(x, y);
        for (var widget : widgetsAt(mouse)) {
            var tooltip = widget.getTooltip(mouse.getX(), mouse.getY());
            if (tooltip != null) drawTooltip(guiGraphics, x, y, tooltip.content());
        }
    }

    protected void drawTooltip(GuiGraphics guiGraphics, int x, int y, List<Component> lines) { guiGraphics.m_280666_(f_96547_, lines, x, y); }

    /**
     * In this stub, composite widgets get only presses and wheel turns, and their onMouseUp,
     * onMouseDrag and tick are never called; AE2 forwards releases, drags and screen ticks to
     * them.
     */
    @Override
    public boolean m_6375_(double x, double y, int button) {
        var mouse = relative(x, y);
        for (var widget : widgetsAt(mouse)) {
            if (widget.onMouseDown(mouse, button)) return true;
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        var mouse = relative(x, y);
        for (var widget : widgetsAt(mouse)) {
            if (widget.onMouseWheel(mouse, delta)) return true;
        }
        return super.m_6050_(x, y, delta);
    }
}
