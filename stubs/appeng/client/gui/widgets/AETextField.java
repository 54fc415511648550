// Stand-in for AE2 (appeng): AE2's text field.
package appeng.client.gui.widgets;

import appeng.client.Point;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class AETextField extends EditBox {
    private Component placeholder;

    public AETextField() { super(0, 12); }

    /**
     * The placeholder is only stored and never drawn in this stub, while AE2 shows it while the
     * field is empty.
     */
    public void setPlaceholder(Component placeholder) { this.placeholder = placeholder; }

    public void move(Point position) {
        m_252865_(position.getX());
        m_253211_(position.getY());
    }
}
