// Stand-in of Minecraft 1.21.1: Screen, which keeps its children and draws them in the order added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785; // title
    public int field_22789; // width
    public int field_22790; // height
    protected class_310 field_22787; // client
    protected class_327 field_22793; // text renderer
    private final List<class_364> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Init. */
    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** The background: nothing to print. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** The mouse wheel. */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always false in this stub, unlike Minecraft, where the screen passes the scroll to the
        // child under the mouse.
        return false;
    }

    /** Removed. */
    public void method_25432() {
    }

    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    void click(int mouseX, int mouseY) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget && widget.takesClick(mouseX, mouseY)) {
                focused = widget;
                widget.onClick();
                return;
            }
        }
    }

    void type(String text) {
        if (focused instanceof class_342 field) field.method_1852(text);
    }
}
