/*
 * Runs whole game sessions through GameSession and judges them by what they print and by the
 * settings file they leave. Each test gets a fresh temporary game folder and may seed
 * config/izichat.properties first. It then sends console commands that click, type and scroll at
 * screen coordinates, and picks the printed lines by tag with lines.
 */
package com.belvelia.client;

import static com.belvelia.client.GameSession.readConfig;
import static com.belvelia.client.GameSession.run;
import static com.belvelia.client.GameSession.writeConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of the jobs list, each driving the stand-in game from its console. */
class JobsTest {
    // Where the chat screen's buttons are: the row sits at y 205.
    private static final String MENSAJES = "click 80 210";
    /**
     * Each x lands inside a button printed in chatTabsFilterWhileTheChatIsOpen: Mensajes spans x
     * 64 to 134, Sistema 136 to 196, the gear 198 to 218 and Macros 220 to 270.
     */
    private static final String SISTEMA = "click 150 210";
    private static final String SETTINGS = "click 205 210";
    private static final String MACROS = "click 230 210";
    /**
     * The first line raises the private-message alert and the second the teleport alert, as
     * hudAlertsShowUntilRead checks.
     */
    private static final String PRIVATE_MESSAGE = "chat NUEVO MENSAJE de Ana: hola";
    private static final String TP_REQUEST = "chat SISTEMA >> Ana quiere teletransportarse a ti";

    @TempDir
    Path game;

    /** The printed lines with the tag, without it. */
    private static List<String> lines(String printed, String tag) {
        return printed.lines().filter(line -> line.startsWith(tag + " ")).map(line -> line.substring(tag.length() + 1)).toList();
    }

    /** The stored macros, name and command, in the order of macro.count. */
    private static String macros(Properties config) {
        // A missing name or cmd shows as null, and a file without macro.count makes parseInt
        // throw, so use it only on files holding the count.
        return IntStream.range(0, Integer.parseInt(config.getProperty("macro.count")))
            .mapToObj(i -> config.getProperty("macro." + i + ".name") + " " + config.getProperty("macro." + i + ".cmd"))
            .collect(Collectors.joining(" "));
    }

    @Test
    void startWritesTheDefaultSettings() throws Exception {
        // A session with no settings file at all still writes one, with the six default macros in
        // this order.
        run(game);
        assertEquals("Spawn /spawn Home /home TPA /tpa Tienda /tienda Trade /trade Msg /msg", macros(readConfig(game)));
    }

    @Test
    void settingsFileIsReadAndRewrittenWhole() throws Exception {
        writeConfig(game, "soundVolume=0.5\nmacro.count=2\nmacro.0.name=Casa\nmacro.0.cmd=/home\nmacro.1.name=Hola\nmacro.1.cmd=hola\n");
        String printed = run(game, "open", MACROS, "frame", SETTINGS, "click 150 45", "frame");
        // The Macros menu stacks its buttons upward from y 181 in steps of 24, so Casa is at 181
        // and Hola at 157.
        assertEquals(List.of("220,181 50x20 Casa", "220,157 50x20 Hola"), lines(printed, "[button]").subList(0, 2));
        assertTrue(lines(printed, "[button]").contains("113,90 200x20 Volumen Alertas: 50%"));
        Properties config = readConfig(game);
        assertEquals("false", config.getProperty("playSounds"));
        assertEquals("Casa /home Hola hola", macros(config));
    }

    @Test
    void incomingChatIsSorted() throws Exception {
        String printed = run(game, "chat SISTEMA >> Bienvenido", "chat Steve >> hola", "chat Recibido de Ana: hola",
            "chat !evento", "chat Servidor reiniciando", "open", MENSAJES, "frame", SISTEMA, "frame");
        // The private message is drawn under Mensajes; Sistema shows the system line along with
        // '!evento' and 'Servidor reiniciando', and 'Steve >> hola' appears under neither.
        assertEquals(List.of("Recibido de Ana: hola", "SISTEMA >> Bienvenido", "!evento", "Servidor reiniciando"), lines(printed, "[chat]"));
    }

    @Test
    void chatTabsFilterWhileTheChatIsOpen() throws Exception {
        String printed = run(game, "chat SISTEMA >> Bienvenido", "chat Recibido de Ana: hola", "open", MENSAJES, "frame", "esc", "frame");
        // The open frame draws only the private message; after esc the chat screen is gone, so the
        // second frame draws every line, oldest first, and prints no buttons.
        assertEquals(List.of("Recibido de Ana: hola", "SISTEMA >> Bienvenido", "Recibido de Ana: hola"), lines(printed, "[chat]"));
        assertEquals(List.of("2,205 60x20 Mundial", "64,205 70x20 Mensajes inactive", "136,205 60x20 Sistema",
            "198,205 20x20 ⚙", "220,205 50x20 Macros"), lines(printed, "[button]"));
    }

    @Test
    void globalChatIsHiddenOutsideTheChatScreen() throws Exception {
        writeConfig(game, "hideGlobalChatOutsideT=true\n");
        String printed = run(game, "chat Steve >> hola", "frame", "open", "frame");
        assertEquals(List.of("Steve >> hola"), lines(printed, "[chat]"));
    }

    @Test
    void hudAlertsShowUntilRead() throws Exception {
        String printed = run(game, PRIVATE_MESSAGE, TP_REQUEST, "frame", "open", "esc", "frame", "open", MENSAJES, "esc", "frame");
        String message = "10,30 #FF3333 ❗ ¡NUEVO MENSAJE PRIVADO! ❗";
        // Opening the chat clears the teleport alert, but the private-message alert stays until
        // the Mensajes tab is chosen, so the last frame draws nothing.
        assertEquals(List.of(message, "10,45 #55FF55 ❕ ¡NUEVA SOLICITUD DE TP! ❕", message), lines(printed, "[text]"));

        writeConfig(game, "showNotifications=false\n");
        assertEquals(List.of(), lines(run(game, PRIVATE_MESSAGE, TP_REQUEST, "frame"), "[text]"));
    }

    @Test
    void alertTunesPlayEachNoteOnTime() throws Exception {
        writeConfig(game, "soundVolume=0.5\n");
        // The message tune sounds its three notes twice, then the teleport request starts a
        // five-note chime; notes that fall due during a wait all sound at the next frame.
        String printed = run(game, PRIVATE_MESSAGE, "frame", "wait 600", "frame", TP_REQUEST, "frame", "wait 650", "frame");
        List<String> sounds = lines(printed, "[sound]");
        assertEquals(List.of("block.note_block.bit pitch 1.2 volume 0.5", "block.note_block.bit pitch 1.6 volume 0.5",
            "block.note_block.bit pitch 2.0 volume 0.5", "block.note_block.bit pitch 1.2 volume 0.5",
            "block.note_block.bit pitch 1.6 volume 0.5", "block.note_block.bit pitch 2.0 volume 0.5",
            "block.note_block.chime pitch 1.0 volume 0.5", "block.note_block.chime pitch 1.25 volume 0.5",
            "block.note_block.chime pitch 1.5 volume 0.5", "block.note_block.chime pitch 2.0 volume 0.5",
            "block.note_block.chime pitch 1.5 volume 0.5"), sounds);
        // The alerts close each frame: notes per frame, a bar for each alert drawn.
        assertEquals("s|sssss|s||ssss||", printed.lines()
            .map(line -> line.startsWith("[sound]") ? "s" : line.startsWith("[text]") ? "|" : "").collect(Collectors.joining()));

        writeConfig(game, "playSounds=false\n");
        assertEquals(List.of(), lines(run(game, PRIVATE_MESSAGE, TP_REQUEST, "frame", "wait 650", "frame"), "[sound]"));
    }

    @Test
    void settingsScreenChangesAndSavesEachOption() throws Exception {
        // Each settings button spans 20 pixels down from y 40 in steps of 25, so y 45, 70, 95 and
        // 120 hit the first four; 95 is clicked twice, and 205 hits Volver.
        String printed = run(game, "open", SETTINGS, "click 150 45", "click 150 70", "click 150 95", "click 150 95",
            "click 150 120", "frame", "click 150 205", "frame");
        assertEquals(List.of("113,40 200x20 Sonidos: OFF", "113,65 200x20 Notificaciones Visuales: OFF",
            "113,90 200x20 Volumen Alertas: 25%", "113,115 200x20 Chat Global (Fuera de T): OCULTO",
            "113,140 200x20 Configurar Macros...", "113,200 200x20 Volver", "2,205 60x20 Mundial inactive"),
            lines(printed, "[button]").subList(0, 7));
        Properties config = readConfig(game);
        assertEquals(List.of("false", "false", "0.25", "true"), List.of(config.getProperty("playSounds"),
            config.getProperty("showNotifications"), config.getProperty("soundVolume"), config.getProperty("hideGlobalChatOutsideT")));
    }

    @Test
    void macroEditorEditsAddsDeletesAndScrolls() throws Exception {
        String printed = run(game, "open", SETTINGS, "click 150 145", "click 100 45", "type Nombre demasiado largo",
            "click 200 45", "type", "click 213 200", "click 100 195", "type", "click 340 70", "scroll 213 100 -1", "frame",
            "click 213 220", "frame");
        assertTrue(lines(printed, "[field]").contains("93,20 80x20 Nombre demasiad"));
        assertTrue(lines(printed, "[fill]").containsAll(List.of("343,40 345,200 #88000000", "343,50 345,192 #FFFFFFFF")));
        assertTrue(lines(printed, "[button]").contains("113,200 200x20 Volver"));
        Properties config = readConfig(game);
        // The first name is cut to 15 characters, Home is gone, and a default entry named Macro
        // with command '/' is appended at the end.
        assertEquals("Nombre demasiad / TPA /tpa Tienda /tienda Trade /trade Msg /msg Macro /", macros(config));
    }

    @Test
    void macrosMenuSendsAndScrolls() throws Exception {
        // Macros 1 to 5 are absent, so each loads as Macro with command '/'.
        writeConfig(game, "macro.count=7\nmacro.0.name=Spawn\nmacro.0.cmd=/spawn\nmacro.6.name=Saludo\nmacro.6.cmd=hola a todos\n");
        String printed = run(game, "open", MACROS, "frame", "scroll 230 100 -1", "frame", "click 230 65",
            "open", MACROS, "click 230 185", "frame");
        List<String> buttons = lines(printed, "[button]");
        assertEquals(List.of("220,181 50x20 Spawn", "220,157 50x20 Macro"), buttons.subList(0, 2));
        assertEquals("220,61 50x20 Saludo", buttons.get(16));
        assertTrue(lines(printed, "[fill]").containsAll(List.of("272,61 274,201 #88000000", "272,81 274,201 #FFFFFFFF")));
        // A line without a slash is sent as a chat message, and '/spawn' goes out as a command,
        // printed without its slash.
        assertEquals(List.of("hola a todos"), lines(printed, "[message]"));
        assertEquals(List.of("spawn"), lines(printed, "[command]"));
        // Sending closes the chat screen, so the frame after it prints no button; the reopened
        // menu starts unscrolled again, which is why y 185 hits Spawn.
        assertFalse(printed.substring(printed.indexOf("[command]")).contains("[button]"));
    }
}
