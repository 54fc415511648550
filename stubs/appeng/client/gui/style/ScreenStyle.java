// Stand-in for AE2 (appeng): a screen's style file: its images, widget places and terminal layout, and the files it includes. Written as Mixin leaves it,
// with the mod's accessor applied.
package appeng.client.gui.style;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.aldemex.core.mixins.client.ae2.ScreenStyleAccessor;

public class ScreenStyle implements ScreenStyleAccessor {
    private TerminalStyle terminalStyle;
    private Map<String, Blitter> images = Map.of();
    private Map<String, WidgetStyle> widgets = Map.of();
    private List<String> includes = List.of();

    /** Reads a style file of assets/ae2; what it doesn't define comes from the files it includes (beside it). */
    public static ScreenStyle load(String path) {
        var style = new Gson().fromJson(new InputStreamReader(ScreenStyle.class.getResourceAsStream("/assets/ae2" + path), StandardCharsets.UTF_8), ScreenStyle.class);
        for (var include : style.includes) {
            var base = load(path.substring(0, path.lastIndexOf('/') + 1) + include);
            style.terminalStyle = style.terminalStyle != null ? style.terminalStyle : base.terminalStyle;
            style.images = merged(base.images, style.images);
            style.widgets = merged(base.widgets, style.widgets);
        }
        return style;
    }

    private static <T> Map<String, T> merged(Map<String, T> base, Map<String, T> own) {
        var all = new HashMap<>(base);
        all.putAll(own);
        return all;
    }

    public TerminalStyle getTerminalStyle() { return terminalStyle; }

    public Blitter getImage(String id) { return defined(images.get(id), "image", id); }

    public WidgetStyle getWidget(String id) { return defined(widgets.get(id), "widget", id); }

    private static <T> T defined(T value, String kind, String id) {
        if (value == null) throw new IllegalStateException("The screen style defines no " + kind + " " + id);
        return value;
    }

    @Override public void tfg$setTerminalStyle(TerminalStyle style) { this.terminalStyle = style; }
}
