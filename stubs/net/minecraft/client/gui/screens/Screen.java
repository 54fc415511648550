// Stand-in for Minecraft (net.minecraft): a screen: its widgets take clicks in the order added; the focused one takes keys. shiftDown and
// controlDown are the keyboard's state.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's, the title is discarded and shift and control come from the static fields,
 * not the keyboard. Escape does not close the screen, Tab does not move focus, and drawing and
 * clicks share one child list.
 */
public abstract class Screen {
    public static boolean shiftDown;
    public static boolean controlDown;
    public Minecraft f_96541_;
    public Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { }

    public static boolean m_96638_() { return shiftDown; }
    public static boolean m_96637_() { return controlDown; }

    /** Opens or resizes the screen. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /** Draws the visible widgets. */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        children.stream().filter(child -> child.f_93624_).forEach(child -> child.m_88315_(guiGraphics, mouseX, mouseY, partialTick));
    }

    public void m_7522_(AbstractWidget widget) {
        if (focused != null) focused.m_93692_(false);
        focused = widget;
        if (widget != null) widget.m_93692_(true);
    }

    public boolean m_6375_(double x, double y, int button) {
        for (var child : children) {
            if (child.m_6375_(x, y, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double x, double y, double delta) { return false; }
    public boolean m_7933_(int key, int scan, int modifiers) { return focused != null && focused.m_7933_(key, scan, modifiers); }
    public boolean m_5534_(char character, int modifiers) { return focused != null && focused.m_5534_(character, modifiers); }
}
