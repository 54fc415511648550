// Stand-in for Minecraft (net.minecraft): a text field: focused by a click, takes typed characters and backspace.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's, it has no cursor, selection or 32-character limit: typed characters append,
 * and backspace trims the end.
 */
public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(int width, int height) { super(width, height, Component.m_237113_("")); }

    public String m_94155_() { return value; }
    public void m_94144_(String value) { this.value = value; }

    @Override public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, value, m_252754_() + 4, m_252907_() + 2, 0xE0E0E0, true);
    }

    @Override public boolean m_5534_(char character, int modifiers) {
        if (m_93696_()) value += character;
        return m_93696_();
    }

    @Override public boolean m_7933_(int key, int scan, int modifiers) {
        if (!m_93696_() || key != InputConstants.KEY_BACKSPACE) return false;
        value = value.isEmpty() ? value : value.substring(0, value.length() - 1);
        return true;
    }
}
