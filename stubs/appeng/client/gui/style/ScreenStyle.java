// Stand-in for AE2 (appeng): a screen's style file: its images, widget places and terminal layout. Written as Mixin leaves it,
// with the mod's accessor applied.
package appeng.client.gui.style;

import java.util.Map;

import su.aldemex.core.mixins.client.ae2.ScreenStyleAccessor;

public class ScreenStyle implements ScreenStyleAccessor {
    private TerminalStyle terminalStyle;
    private Map<String, Blitter> images = Map.of();
    private Map<String, WidgetStyle> widgets = Map.of();

    public TerminalStyle getTerminalStyle() { return terminalStyle; }

    public Blitter getImage(String id) { return defined(images.get(id), "image", id); }

    public WidgetStyle getWidget(String id) { return defined(widgets.get(id), "widget", id); }

    private static <T> T defined(T value, String kind, String id) {
        if (value == null) throw new IllegalStateException("The screen style defines no " + kind + " " + id);
        return value;
    }

    @Override public void tfg$setTerminalStyle(TerminalStyle style) { this.terminalStyle = style; }
}
