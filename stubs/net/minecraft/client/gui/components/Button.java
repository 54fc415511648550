// Stand-in for Minecraft (net.minecraft): a button that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Runnable onPress;

    public Button(Component message, Runnable onPress) {
        super(0, 20, message);
        this.onPress = onPress;
    }

    @Override public void m_5716_(double mx, double my) { m_5691_(); }
    public void m_5691_() { onPress.run(); }
}
