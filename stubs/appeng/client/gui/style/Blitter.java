// Stand-in for AE2 (appeng): a part of a texture, drawn at a position; the stand-in draws no textures.
package appeng.client.gui.style;

import net.minecraft.client.gui.GuiGraphics;

public class Blitter {
    private String texture;
    private int[] srcRect;

    public int getSrcWidth() { return srcRect[2]; }
    public int getSrcHeight() { return srcRect[3]; }

    public Blitter dest(int x, int y) { return this; }

    public void blit(GuiGraphics guiGraphics) { }
}
