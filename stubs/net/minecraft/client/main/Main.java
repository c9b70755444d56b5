// Stand-in of Minecraft 1.21.1: the client's main class. It creates the client and hands it the
// console; what the game prints is UTF-8.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Arguments are ignored, unlike Minecraft's main.
        new class_310().run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }
}
