// Stand-in of Minecraft 1.21.1: InGameHud.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    private final class_338 chatHud = new class_338();

    class_329(class_310 client) {
        this.client = client;
    }

    public class_338 method_1743() {
        return chatHud;
    }

    /** Draws the HUD: here, the chat, focused while the chat screen is open. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        chatHud.method_1805(context, 0, 0, 0, client.screen instanceof class_408);
    }
}
