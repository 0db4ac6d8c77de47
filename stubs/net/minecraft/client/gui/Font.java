// Stand-in for Minecraft's Font: measures text with the same AWT font that GuiGraphics draws with.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontRenderContext context = new FontRenderContext(null, true, true);

    /** width of a component */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** width of a string */
    public int m_92895_(String text) {
        // Measured with an AWT sans-serif font, not Minecraft's own glyph widths.
        return (int) Math.ceil(awt.getStringBounds(text, context).getWidth());
    }

    /** width of a line */
    public int m_92724_(FormattedCharSequence line) {
        return m_92895_(line.text());
    }

    /** plainSubstrByWidth: the longest start of the text that fits */
    public String m_92834_(String text, int width) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= width)
            end++;
        return text.substring(0, end);
    }

    /** split into lines at word boundaries */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && m_92895_(joined) > width) {
                lines.add(new FormattedCharSequence(line));
                joined = word;
            }
            line = joined;
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
}
