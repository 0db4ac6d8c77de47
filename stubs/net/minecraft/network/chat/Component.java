// Stand-in for Minecraft's Component: literal or translatable chat text.
package net.minecraft.network.chat;

public interface Component {
    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** The text in the current language. */
    String getString();

    /** getStyle */
    Style m_7383_();
}
