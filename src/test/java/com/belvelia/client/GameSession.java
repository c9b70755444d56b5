package com.belvelia.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Runs the README's start class in a JVM of its own, as a player drives the game from its console. */
final class GameSession {
    private GameSession() {
    }

    /** Types the commands, then quit, into a game started in the folder, and returns what it printed. */
    static String run(Path gameDir, String... commands) throws IOException, InterruptedException {
        // Same JDK and class path as the tests; the folder is the working directory, so the game's
        // config/ lands in it.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.FabricLoaderImpl")
            .directory(gameDir.toFile())
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start();
        try (OutputStream console = game.getOutputStream()) {
            for (String command : commands) console.write((command + "\n").getBytes(UTF_8));
            console.write("quit\n".getBytes(UTF_8));
        }
        // Reads to the end of the output before waitFor, so a full output pipe cannot leave the
        // game blocked.
        String printed = new String(game.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, game.waitFor());
        return printed;
    }

    /** Writes config/izichat.properties in the folder. */
    static void writeConfig(Path gameDir, String content) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/izichat.properties"), content);
    }

    /**
     * Throws when the game wrote no config file.
     */
    static Properties readConfig(Path gameDir) throws IOException {
        Properties config = new Properties();
        try (var in = Files.newInputStream(gameDir.resolve("config/izichat.properties"))) {
            config.load(in);
        }
        return config;
    }
}
