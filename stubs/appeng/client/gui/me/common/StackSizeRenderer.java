// Stand-in for AE2 (appeng): writes a stack's amount on its slot.
package appeng.client.gui.me.common;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class StackSizeRenderer {
    /**
     * The label is drawn at full size here; AE2 scales it down unless large fonts are enabled.
     */
    public static void renderSizeLabel(GuiGraphics guiGraphics, Font font, int x, int y, String text) { guiGraphics.m_280056_(font, text, x, y, 0xFFFFFF, true); }
}
