// Stand-in of Minecraft 1.21.1: ChatHud, which keeps the messages and the visible lines, newest first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_303> field_2061 = new ArrayList<>(); // messages
    private final List<class_303.class_7590> field_2064 = new ArrayList<>(); // visible lines

    /** Adds a message. */
    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        class_303 line = new class_303(message);
        // Unlike Minecraft, which keeps at most 100 messages, this stub never drops any.
        field_2061.add(0, line);
        method_1815(line);
    }

    /** Adds the visible line of a message. */
    private void method_1815(class_303 line) {
        field_2064.add(0, new class_303.class_7590(line.comp_893()));
    }

    /** Rebuilds the visible lines from the messages. */
    private void method_44813() {
        field_2064.clear();
        for (int i = field_2061.size() - 1; i >= 0; i--) {
            method_1815(field_2061.get(i));
        }
    }

    /** Resets the scroll: the stand-in's chat does not scroll. */
    public void method_1820() {
    }

    /** Draws the visible lines, oldest first. */
    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused) {
        for (int i = field_2064.size() - 1; i >= 0; i--) {
            System.out.println("[chat] " + field_2064.get(i).content().getString());
        }
    }
}
