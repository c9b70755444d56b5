/*
 * Checks ChatFilter through its static fields: which lines count as system chat, which raise the
 * teleport flag, how the two histories are capped and ordered, and when an incoming alert restarts
 * its tune. Each test feeds text through receive, which wraps it as a literal chat HUD line, and
 * all of this static state is cleared before every test because the tests share it.
 */
package com.belvelia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2561;
import net.minecraft.class_303;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatFilterTest {
    @BeforeEach
    void reset() {
        ChatFilter.mensajesHistory.clear();
        ChatFilter.sistemaHistory.clear();
        ChatFilter.hasUnreadMensajes = false;
        ChatFilter.hasUnreadTp = false;
        ChatFilter.setChatOpen(false);
    }

    private static void receive(String text) {
        ChatFilter.addMessageToHistory(new class_303(class_2561.method_43470(text)));
    }

    @Test
    void systemLinesAreToldByPrefixAndSeparator() {
        assertFalse(ChatFilter.isSistema("!Recibido de Ana: hola"), "a private message is never system");
        assertTrue(ChatFilter.isSistema("SISTEMA >> Steve » hola"), "\" >> \" is found before \"»\"");
        assertFalse(ChatFilter.isSistema("Steve ❯ hola"), "an unlisted prefix is player chat");
    }

    @Test
    void teleportRequestCountsOnlyOnSystemLine() {
        // The teleport phrase after a player prefix is ordinary chat and leaves the flag down.
        receive("Steve >> Ana quiere teletransportarse a ti");
        assertFalse(ChatFilter.hasUnreadTp);
        receive("SISTEMA >> Ana quiere teletransportarse a ti");
        assertTrue(ChatFilter.hasUnreadTp);
    }

    @Test
    void historiesKeepTheNewest100NewestFirst() {
        for (int i = 1; i <= 101; i++) {
            receive("Recibido de Ana: " + i);
            receive("SISTEMA >> " + i);
        }
        assertEquals(100, ChatFilter.mensajesHistory.size());
        assertEquals("Recibido de Ana: 101", ChatFilter.mensajesHistory.get(0).comp_893().getString());
        assertEquals("Recibido de Ana: 2", ChatFilter.mensajesHistory.get(99).comp_893().getString());
        assertEquals(100, ChatFilter.sistemaHistory.size());
        assertEquals("SISTEMA >> 2", ChatFilter.sistemaHistory.get(99).comp_893().getString());
    }

    @Test
    void onlyNewAlertsStartTheirTune() {
        receive("Enviado a Ana: hola");
        assertFalse(ChatFilter.hasUnreadMensajes, "own messages raise no flag");

        receive("Recibido de Ana: hola");
        assertTrue(ChatFilter.hasUnreadMensajes);
        // A nonzero count shows whether the next line resets the tune to its start at 0.
        ChatFilter.soundsPlayed = 3;
        receive("Recibido de Ana: otra vez");
        assertEquals(3, ChatFilter.soundsPlayed, "an unread message does not restart its tune");

        receive("SISTEMA >> Ana quiere teletransportarse a ti");
        ChatFilter.soundsPlayed = 3;
        // Unlike private messages, a second teleport request resets the count while the first is
        // still unread.
        receive("SISTEMA >> Bob quiere teletransportarse a ti");
        assertEquals(0, ChatFilter.soundsPlayed, "every teleport request restarts its tune");
        assertEquals(2, ChatFilter.soundPlayType);
    }
}
