/* Stand-in for Minecraft's Component: literal or translated text, with appended parts and a style. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final boolean literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * One formatting code, replaced by each withStyle call; the game merges formatting into the
     * style.
     */
    private ChatFormatting style;

    private Component(String key, boolean literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, true, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, false, args); }

    public Component append(Component part) { siblings.add(part); return this; }

    public Component withStyle(ChatFormatting style) { this.style = style; return this; }

    public ChatFormatting getStyle() { return style; }

    public String getKey() { return key; }

    public Object[] getArgs() { return args; }

    /** The text as a player reads it, translated through the loaded language. */
    public String getString() {
        StringBuilder s = new StringBuilder();
        if (literal) s.append(key);
        else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            // String.format throws on a malformed pattern, where the game falls back to the
            // unformatted text.
            s.append(String.format(Language.getInstance().getOrDefault(key), shown));
        }
        for (Component c : siblings) s.append(c.getString());
        return s.toString();
    }

    @Override public String toString() { return getString(); }
}
