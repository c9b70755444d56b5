// Stand-in of Minecraft 1.21.1: DrawContext, which prints what is drawn instead of rendering it.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25303(textRenderer, text.getString(), centerX, y, color);
    }

    /**
     * Returns x; Minecraft returns where the text ends.
     */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.printf("[text] %d,%d #%06X %s%n", x, y, color & 0xFFFFFF, text);
        return x;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("[fill] %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    /** Scissor on: the stand-in draws no pixels, so there is nothing to clip. */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }
}
