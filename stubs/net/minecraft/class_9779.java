// Stand-in of Minecraft 1.21.1: RenderTickCounter, a parameter type only.
package net.minecraft;

public interface class_9779 {
}
