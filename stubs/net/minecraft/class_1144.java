// Stand-in of Minecraft 1.21.1: SoundManager, which prints what it plays.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        System.out.println("[sound] " + sound);
    }
}
