// Stand-in for Minecraft (net.minecraft): the packet buffer, over a Netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Unlike Minecraft's, it wraps a ByteBuf instead of extending it and reads VarInts and strings
 * with no length limit. It writes components in its own binary layout, not JSON, so only this stub
 * reads them back.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeLong(long value) { source.writeLong(value); }
    public long readLong() { return source.readLong(); }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130068_(Enum<?> value) { m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    /** A component: literal text or a translation key, its arguments (components or text), then its appended parts. */
    public void m_130083_(Component component) {
        var c = (MutableComponent) component;
        writeBoolean(c.text() != null);
        m_130070_(c.text() != null ? c.text() : c.key());
        m_130130_(c.args().size());
        for (Object arg : c.args()) {
            writeBoolean(arg instanceof Component);
            if (arg instanceof Component argument) m_130083_(argument); else m_130070_(String.valueOf(arg));
        }
        m_130130_(c.siblings().size());
        c.siblings().forEach(this::m_130083_);
    }

    public Component m_130238_() {
        boolean literal = readBoolean();
        String text = m_130277_();
        var args = new Object[m_130242_()];
        for (int i = 0; i < args.length; i++) args[i] = readBoolean() ? m_130238_() : m_130277_();
        var component = literal ? Component.m_237113_(text) : Component.m_237110_(text, args);
        for (int i = m_130242_(); i > 0; i--) component.m_7220_(m_130238_());
        return component;
    }
}
