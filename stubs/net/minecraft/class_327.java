// Stand-in of Minecraft 1.21.1: TextRenderer, handed to draw calls.
package net.minecraft;

public class class_327 {
}
