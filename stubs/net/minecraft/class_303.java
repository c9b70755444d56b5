// Stand-in of Minecraft 1.21.1: ChatHudLine, a message of the chat HUD.
package net.minecraft;

public record class_303(class_2561 comp_893) {
    /** A visible chat line. */
    public record class_7590(class_2561 content) {
    }
}
