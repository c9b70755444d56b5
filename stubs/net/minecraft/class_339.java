// Stand-in of Minecraft 1.21.1: ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible
    protected final int x;
    protected int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    /**
     * Prints one text line for a visible widget instead of drawing, unlike Minecraft, which
     * renders the widget on screen.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) System.out.println(describe());
    }

    /** The printed line of a drawn widget. */
    protected abstract String describe();

    boolean takesClick(int mouseX, int mouseY) {
        return field_22764 && field_22763 && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    void onClick() {
    }
}
