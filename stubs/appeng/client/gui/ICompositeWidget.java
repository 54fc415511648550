// Stand-in for AE2 (appeng): a widget drawn and clicked in coordinates relative to its screen.
package appeng.client.gui;

import appeng.client.Point;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.Rect2i;

public interface ICompositeWidget {
    void setPosition(Point position);
    void setSize(int width, int height);
    Rect2i getBounds();
    default boolean isVisible() { return true; }
    default void populateScreen(Consumer<AbstractWidget> addWidget, Rect2i bounds, AEBaseScreen<?> screen) { }
    default void tick() { }
    default void updateBeforeRender() { }
    default void drawBackgroundLayer(GuiGraphics guiGraphics, Rect2i bounds, Point mouse) { }
    default void drawForegroundLayer(GuiGraphics guiGraphics, Rect2i bounds, Point mouse) { }
    default boolean onMouseDown(Point mouse, int button) { return false; }
    default boolean onMouseUp(Point mouse, int button) { return false; }
    default boolean onMouseDrag(Point mouse, int button) { return false; }
    default boolean onMouseWheel(Point mouse, double delta) { return false; }
    default boolean wantsAllMouseUpEvents() { return false; }
    default Tooltip getTooltip(int mouseX, int mouseY) { return null; }
}
