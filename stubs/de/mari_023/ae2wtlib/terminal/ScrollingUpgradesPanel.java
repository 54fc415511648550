// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): the panel of a wireless terminal's upgrade slots.
package de.mari_023.ae2wtlib.terminal;

import appeng.api.storage.ITerminalHost;
import appeng.client.Point;
import appeng.client.gui.ICompositeWidget;
import appeng.client.gui.WidgetContainer;

import java.util.List;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.inventory.Slot;

public class ScrollingUpgradesPanel implements ICompositeWidget {
    private Point position = new Point(0, 0);
    private int height;

    public ScrollingUpgradesPanel(List<Slot> slots, ITerminalHost host, WidgetContainer widgets) { }

    @Override public void setPosition(Point position) { this.position = position; }
    @Override public void setSize(int width, int height) { this.height = height; }
    @Override public Rect2i getBounds() { return new Rect2i(position.getX(), position.getY(), 22, height); }
}
