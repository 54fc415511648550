// Stand-in for AE2 (appeng): draws keys; icons are not drawn by the stand-in, the tooltip is the key's name.
package appeng.api.client;

import appeng.api.stacks.AEKey;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class AEKeyRendering {
    /**
     * Draws nothing here; AE2 draws the key's icon.
     */
    public static void drawInGui(Minecraft minecraft, GuiGraphics guiGraphics, int x, int y, AEKey what) { }

    public static List<Component> getTooltip(AEKey what) { return List.of(what.getDisplayName()); }
}
