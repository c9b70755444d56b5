// Stand-in of Minecraft 1.21.1: SoundInstance.
package net.minecraft;

public interface class_1113 {
}
