// Stand-in for Minecraft's DrawContext: fills and text drawn into an image through the matrix stack.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();
    /** Every string drawn, in order. */
    public final List<String> texts = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.image = image;
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setTransform(matrices.peek());
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws from the top-left corner; like the game, a colour with almost no alpha is drawn opaque. */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        texts.add(text);
        g.setTransform(matrices.peek());
        g.setFont(renderer.font);
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
        return x + renderer.method_1727(text);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }
}
