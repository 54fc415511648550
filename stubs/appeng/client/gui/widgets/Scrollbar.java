// Stand-in for AE2 (appeng): a scrollbar over a range of whole steps.
package appeng.client.gui.widgets;

import appeng.client.Point;
import appeng.client.gui.ICompositeWidget;

import net.minecraft.client.renderer.Rect2i;

public class Scrollbar implements ICompositeWidget {
    public static final int SMALL = 7;
    private final int width;
    private int x;
    private int y;
    private int height;
    private int min;
    private int max;
    private int current;

    public Scrollbar() { this(12); }
    public Scrollbar(int width) { this.width = width; }

    /**
     * Ignored in this stub, so the wheel always scrolls, while AE2 leaves wheel events alone when
     * capture is off.
     */
    public void setCaptureMouseWheel(boolean capture) { }
    public void setHeight(int height) { this.height = height; }
    @Override public void setPosition(Point position) { x = position.getX(); y = position.getY(); }
    @Override public void setSize(int width, int height) { }
    @Override public Rect2i getBounds() { return new Rect2i(x, y, width, height); }

    /**
     * pageSize is ignored here, while AE2 keeps it as the page step of the scrollbar.
     */
    public void setRange(int min, int max, int pageSize) {
        this.min = min;
        this.max = max;
        setCurrentScroll(current);
    }

    public int getCurrentScroll() { return current; }
    public void setCurrentScroll(int scroll) { current = Math.max(min, Math.min(max, scroll)); }

    @Override public boolean onMouseDown(Point mouse, int button) {
        setCurrentScroll(min + (mouse.getY() - y) * (max - min + 1) / Math.max(1, height));
        return true;
    }

    @Override public boolean onMouseDrag(Point mouse, int button) { return onMouseDown(mouse, button); }

    @Override public boolean onMouseWheel(Point mouse, double delta) {
        setCurrentScroll(current - (int) Math.signum(delta));
        return true;
    }
}
