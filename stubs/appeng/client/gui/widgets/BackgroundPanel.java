// Stand-in for AE2 (appeng): a panel that draws an image behind widgets.
package appeng.client.gui.widgets;

import appeng.client.Point;
import appeng.client.gui.ICompositeWidget;
import appeng.client.gui.style.Blitter;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;

public class BackgroundPanel implements ICompositeWidget {
    private final Blitter background;
    private Point position = new Point(0, 0);

    public BackgroundPanel(Blitter background) { this.background = background; }

    @Override public void setPosition(Point position) { this.position = position; }
    @Override public void setSize(int width, int height) { }
    @Override public Rect2i getBounds() { return new Rect2i(position.getX(), position.getY(), background.getSrcWidth(), background.getSrcHeight()); }

    @Override public void drawBackgroundLayer(GuiGraphics guiGraphics, Rect2i bounds, Point mouse) {
        // Nothing appears, since the stub Blitter's blit is empty, while AE2 draws the background
        // image here.
        background.dest(bounds.x() + position.getX(), bounds.y() + position.getY()).blit(guiGraphics);
    }
}
