// Stand-in for Minecraft (net.minecraft): a component, equal by content; translations come from Language.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

/**
 * Has no style; translations are formatted with String.format, not Minecraft's own argument
 * parser.
 */
public record MutableComponent(String text, String key, List<Object> args, List<Component> siblings) implements Component {
    MutableComponent(String text, String key, List<Object> args) { this(text, key, args, new ArrayList<>()); }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    public String getString() {
        var out = new StringBuilder(text != null ? text
                : String.format(Language.m_6834_(key), args.stream().map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
