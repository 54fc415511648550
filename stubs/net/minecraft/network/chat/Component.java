// Stand-in for Minecraft (net.minecraft): chat text; literal or translated, with appended parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, List.of()); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, List.of()); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, List.of(args)); }
}
