// Stand-in of Minecraft 1.21.1: ClientPlayNetworkHandler, which prints what it sends.
package net.minecraft;

public class class_634 {
    /** Sends a command, given without its slash. */
    public void method_45730(String command) {
        System.out.println("[command] " + command);
    }

    /** Sends a chat message. */
    public void method_45729(String message) {
        System.out.println("[message] " + message);
    }
}
