// Stand-in of Minecraft 1.21.1: Text.
package net.minecraft;

public interface class_2561 {
    /** A literal text. */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    String getString();
}
