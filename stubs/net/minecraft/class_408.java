// Stand-in of Minecraft 1.21.1: ChatScreen, the screen that T opens.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408(String originalChatText) {
        super(class_2561.method_43470("Chat screen"));
    }

    /**
     * Adds no chat field, unlike Minecraft, whose init creates the chat box.
     */
    @Override
    protected void method_25426() {
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25432() {
    }
}
