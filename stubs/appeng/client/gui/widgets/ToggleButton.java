// Stand-in for AE2 (appeng): a button that flips its state and reports it.
package appeng.client.gui.widgets;

import appeng.client.gui.Icon;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ToggleButton extends Button {
    private final Listener listener;
    private boolean state;
    private List<Component> tooltipOn = List.of();
    private List<Component> tooltipOff = List.of();

    public interface Listener {
        void onChange(boolean state);
    }

    /**
     * Both icons are ignored, so nothing shows the state, while AE2 draws the icon that matches
     * it.
     */
    public ToggleButton(Icon on, Icon off, Listener listener) {
        super(Component.m_237113_(""), null);
        setWidth(16);
        setHeight(16);
        this.listener = listener;
    }

    public void setTooltipOn(List<Component> lines) { tooltipOn = lines; }
    public void setTooltipOff(List<Component> lines) { tooltipOff = lines; }
    public void setState(boolean state) { this.state = state; }

    @Override public void m_5691_() {
        state = !state;
        listener.onChange(state);
    }
}
