// Stand-in for AE2 (appeng): a number field: its value is empty unless the text is a whole number within the bounds; Enter confirms.
package appeng.client.gui.widgets;

import appeng.client.gui.NumberEntryType;
import appeng.client.gui.style.WidgetStyle;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.OptionalLong;

public class NumberEntryWidget extends AETextField {
    private long minValue;
    private long maxValue = Long.MAX_VALUE;
    private Runnable onConfirm = () -> { };

    public NumberEntryWidget(NumberEntryType type) { }

    public void setType(NumberEntryType type) { }
    public void setMinValue(long minValue) { this.minValue = minValue; }
    public void setMaxValue(long maxValue) { this.maxValue = maxValue; }
    /**
     * The style is ignored here, so the field keeps its own position, while AE2 places and sizes
     * the field from it.
     */
    public void setTextFieldStyle(WidgetStyle style) { }
    public void setHideValidationIcon(boolean hide) { }
    public void setOnConfirm(Runnable onConfirm) { this.onConfirm = onConfirm; }
    public void setLongValue(long value) { m_94144_(Long.toString(value)); }

    public OptionalLong getLongValue() {
        try {
            // Only a plain whole number parses here, while AE2's field also evaluates simple
            // arithmetic typed into it.
            long value = Long.parseLong(m_94155_().trim());
            return value < minValue || value > maxValue ? OptionalLong.empty() : OptionalLong.of(value);
        } catch (NumberFormatException e) {
            return OptionalLong.empty();
        }
    }

    @Override public boolean m_7933_(int key, int scan, int modifiers) {
        if (key != InputConstants.KEY_RETURN) return super.m_7933_(key, scan, modifiers);
        onConfirm.run();
        return true;
    }
}
