// Stand-in of Minecraft 1.21.1: SoundEvent, its id.
package net.minecraft;

public class class_3414 {
    final String id;

    class_3414(String id) {
        this.id = id;
    }
}
