// Stand-in of Minecraft 1.21.1: Element, a child of a screen.
package net.minecraft;

public interface class_364 {
}
