// Stand-in of Minecraft 1.21.1: MinecraftClient. It runs the mods' client entrypoints when created,
// then takes the console's commands (see the README) and prints what each frame draws.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    public final class_329 field_1705 = new class_329(this); // in-game HUD
    public final class_327 field_1772 = new class_327(); // text renderer
    private final class_634 networkHandler = new class_634();
    private final class_1144 soundManager = new class_1144();
    class_437 screen;

    public class_310() {
        instance = this;
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the screen; null closes it. */
    public void method_1507(class_437 screen) {
        if (this.screen != null) this.screen.method_25432();
        this.screen = screen;
        // Every screen opens at a fixed size of 427 by 240, where the game uses the window's
        // scaled width and height.
        if (screen != null) screen.open(this, 427, 240);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Takes console commands, one a line, until "quit" or the end of the input. */
    public void run(BufferedReader console) throws IOException, InterruptedException {
        class_332 context = new class_332();
        for (String line; (line = console.readLine()) != null && !line.equals("quit"); ) {
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] numbers = rest.split(" ");
            switch (words[0]) {
                case "chat" -> field_1705.method_1743().method_44811(class_2561.method_43470(rest), null, null);
                case "open" -> method_1507(new class_408(""));
                case "esc" -> method_1507(null);
                case "click" -> {
                    if (screen != null) screen.click(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]));
                }
                case "type" -> {
                    if (screen != null) screen.type(rest);
                }
                case "scroll" -> {
                    if (screen != null) {
                        screen.method_25401(Double.parseDouble(numbers[0]), Double.parseDouble(numbers[1]), 0, Double.parseDouble(numbers[2]));
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(rest));
                case "frame" -> {
                    field_1705.method_1753(context, null);
                    if (screen != null) screen.method_25394(context, 0, 0, 0);
                }
                default -> System.err.println("Unknown command: " + line);
            }
        }
    }
}
