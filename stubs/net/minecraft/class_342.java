// Stand-in of Minecraft 1.21.1: TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /** Sets the text, cut to the maximum length. */
    public void method_1852(String text) {
        // Unlike Minecraft, no text predicate, cursor move or change listener applies here.
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected String describe() {
        return "[field] " + x + "," + y + " " + width + "x" + height + " " + text;
    }
}
