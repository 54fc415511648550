// Stand-in for Minecraft (net.minecraft): the game client: its local player, font and open screen, in a GUI of 480 by 270.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public final Font f_91062_ = new Font();
    public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 480, 270);
    }
}
