// Stand-in for AE2 (appeng): where a style puts a widget, relative to its screen.
package appeng.client.gui.style;

import lombok.Getter;

@Getter
public class WidgetStyle {
    private int left;
    private int top;
    private int width;
    private int height;
}
