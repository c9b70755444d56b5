// Stand-in of Minecraft 1.21.1: MessageSignatureData, a parameter type only.
package net.minecraft;

public record class_7469() {
}
