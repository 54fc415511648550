// Stand-in for AE2 (appeng): a screen's widgets by id, placed where the style says.
package appeng.client.gui;

import appeng.client.Point;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.AETextField;
import appeng.client.gui.widgets.NumberEntryWidget;
import appeng.client.gui.widgets.Scrollbar;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

public class WidgetContainer {
    private final ScreenStyle style;
    private final Map<String, AbstractWidget> widgets = new LinkedHashMap<>();
    private final Map<String, ICompositeWidget> compositeWidgets = new LinkedHashMap<>();

    public WidgetContainer(ScreenStyle style) { this.style = style; }

    public void add(String id, AbstractWidget widget) {
        style.getWidget(id);
        // A repeated id silently replaces the earlier widget in this stub; AE2 rejects a duplicate
        // id with an exception.
        widgets.put(id, widget);
    }

    public void add(String id, ICompositeWidget widget) {
        style.getWidget(id);
        compositeWidgets.put(id, widget);
    }

    public Button addButton(String id, Component text, Runnable action) {
        var button = new Button(text, action);
        add(id, button);
        return button;
    }

    public AETextField addTextField(String id) {
        var field = new AETextField();
        add(id, field);
        return field;
    }

    public Scrollbar addScrollBar(String id) {
        var scrollbar = new Scrollbar();
        add(id, scrollbar);
        return scrollbar;
    }

    public NumberEntryWidget addNumberEntryWidget(String id, NumberEntryType type) {
        var widget = new NumberEntryWidget(type);
        add(id, widget);
        return widget;
    }

    public Collection<ICompositeWidget> getCompositeWidgets() { return compositeWidgets.values(); }

    public void populateScreen(Consumer<AbstractWidget> addWidget, Rect2i bounds, AEBaseScreen<?> screen) {
        widgets.forEach((id, widget) -> {
            var place = style.getWidget(id);
            // Only the left and top offsets are used here; AE2 also resolves right and bottom
            // anchors against the screen bounds.
            widget.m_252865_(bounds.x() + place.getLeft());
            widget.m_253211_(bounds.y() + place.getTop());
            if (place.getWidth() > 0) widget.setWidth(place.getWidth());
            if (place.getHeight() > 0) widget.setHeight(place.getHeight());
            addWidget.accept(widget);
        });
        compositeWidgets.forEach((id, widget) -> {
            var place = style.getWidget(id);
            widget.setPosition(new Point(place.getLeft(), place.getTop()));
            widget.setSize(place.getWidth(), place.getHeight());
            widget.populateScreen(addWidget, bounds, screen);
        });
    }
}
