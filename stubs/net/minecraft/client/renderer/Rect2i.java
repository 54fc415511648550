// Stand-in for Minecraft (net.minecraft): a rectangle.
package net.minecraft.client.renderer;

/**
 * Immutable record; Minecraft's has setters.
 */
public record Rect2i(int x, int y, int width, int height) {
    public int m_110085_() { return x; }
    public int m_110086_() { return y; }
    public boolean m_110087_(int px, int py) { return px >= x && px < x + width && py >= y && py < y + height; }
}
