// Stand-in of Minecraft 1.21.1: SoundEvents, the two that the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_18311 = new class_6880.class_6883<>(new class_3414("block.note_block.bit"));
    public static final class_6880.class_6883<class_3414> field_14725 = new class_6880.class_6883<>(new class_3414("block.note_block.chime"));
}
