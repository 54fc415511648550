// Stand-in for Minecraft (net.minecraft): something with a name that a player may have set.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    boolean m_8077_();
    Component m_7770_();
    Component m_5446_();
}
