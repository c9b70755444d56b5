/*
 * Checks how IziChatConfig.load turns a properties file into its static macro list, in the old
 * per-number key format and in the counted format.
 */
package com.belvelia.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Writes config/izichat.properties in the tests' working folder, a scratch folder under target/. */
class IziChatConfigTest {
    private static String loadFrom(String content) throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "izichat.properties"), content);
        IziChatConfig.load();
        StringBuilder macros = new StringBuilder();
        // Each macro becomes its name, a space, its command and ';', so 'A /a;' is one entry.
        for (IziChatConfig.Macro macro : IziChatConfig.macros) macros.append(macro.name).append(' ').append(macro.cmd).append(';');
        return macros.toString();
    }

    @Test
    void legacyFormatGivesFourMacrosWithTheirOwnDefaults() throws Exception {
        // Legacy keys count from 1: macro1Name renames the first default and macro3Cmd replaces
        // TPA's command, while the rest keep their defaults.
        assertEquals("A /spawn;Home /home;TPA /x;Tienda /tienda;", loadFrom("macro1Name=A\nmacro3Cmd=/x\n"));
    }

    @Test
    void countLargerThanTheStoredEntriesFillsWithMacroAndSlash() throws Exception {
        assertEquals("A /a;Macro /;Macro /;", loadFrom("macro.count=3\nmacro.0.name=A\nmacro.0.cmd=/a\n"));
    }
}
