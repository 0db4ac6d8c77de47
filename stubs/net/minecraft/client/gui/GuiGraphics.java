// Stand-in for Minecraft's GuiGraphics: draws into an image at twice the GUI size with Java2D.
// Items are drawn as a blank placeholder square.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {
    private static final int SCALE = 2;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public BufferedImage image() {
        return image;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_280024_(x1, y1, x2, y2, color, color);
    }

    /** fillGradient, top to bottom */
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        transform();
        graphics.setPaint(new GradientPaint(0, Math.min(y1, y2), new Color(top, true), 0, Math.max(y1, y2), new Color(bottom, true)));
        graphics.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** drawString of a component */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /** drawString of a line */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color, shadow);
    }

    private int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        // As in the game, a colour without alpha bits is drawn opaque.
        if ((color & 0xFC000000) == 0)
            color |= 0xFF000000;
        if (shadow)
            drawString(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, false);
        transform();
        graphics.setFont(font.awt);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, (float) x, y + 7.0F);
        return x + font.m_92895_(text);
    }

    /** renderItem: a blank placeholder square */
    public void m_280480_(ItemStack stack, int x, int y) {
        m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFFC6C6C6);
    }

    /** renderItemDecorations: the count above one */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws a damaged item's durability bar and any
        // cooldown overlay.
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            drawString(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF, true);
        }
    }

    /** renderTooltip: a box with the stack's name */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // The box is one flat colour holding the name alone; the game draws a bordered tooltip
        // with further lines and moves it to stay on screen.
        String name = stack.getHoverName().getString();
        int left = x + 12;
        int top = y - 12;
        m_280509_(left - 3, top - 3, left + font.m_92895_(name) + 3, top + 11, 0xF0100010);
        drawString(font, name, left, top, 0xFFFFFF, true);
    }

    /** enableScissor, in GUI coordinates */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        graphics.setTransform(new AffineTransform());
        // Each call replaces the clip and the disable call clears it, unlike the game, which
        // intersects nested scissor areas on a stack and restores the outer one.
        graphics.setClip(new Rectangle(x1 * SCALE, y1 * SCALE, (x2 - x1) * SCALE, (y2 - y1) * SCALE));
    }

    /** disableScissor */
    public void m_280618_() {
        graphics.setClip(null);
    }

    private void transform() {
        AffineTransform transform = AffineTransform.getScaleInstance(SCALE, SCALE);
        transform.concatenate(pose.last());
        graphics.setTransform(transform);
    }
}
