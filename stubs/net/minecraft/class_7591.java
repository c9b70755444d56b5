// Stand-in of Minecraft 1.21.1: MessageIndicator, a parameter type only.
package net.minecraft;

public record class_7591() {
}
