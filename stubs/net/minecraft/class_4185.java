// Stand-in of Minecraft 1.21.1: ButtonWidget.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    void onClick() {
        onPress.method_25306(this);
    }

    @Override
    protected String describe() {
        return "[button] " + x + "," + y + " " + width + "x" + height + " " + message.getString() + (field_22763 ? "" : " inactive");
    }

    /** What a press does. */
    @FunctionalInterface
    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    /** The builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        /**
         * Size stays zero unless set here, unlike Minecraft's builder, which starts at 150 by 20.
         */
        private int width;
        private int height;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
