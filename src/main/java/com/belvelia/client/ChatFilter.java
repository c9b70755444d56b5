/*
 * Sorts incoming chat text into the MUNDIAL, MENSAJES and SISTEMA tabs and keeps newest-first
 * histories, capped at 100, for the last two. isMensaje looks for private-message markers.
 * isSistema accepts text that is not a message and either starts with a known prefix or has no
 * sender separator. isTpRequest is a system line that carries the teleport phrase.
 * addMessageToHistory stores a line according to these tests and sets the unread flags and sound
 * timing fields, with type 1 for a message and 2 for a teleport request. The active tab depends on
 * whether the chat screen is open, and opening it or switching to MENSAJES clears the matching
 * unread flags.
 */
package com.belvelia.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_303;

@Environment(EnvType.CLIENT)
public class ChatFilter {
    @Environment(EnvType.CLIENT)
    public enum ChatTab {
        MUNDIAL,
        MENSAJES,
        SISTEMA
    }

    /**
     * Returned by getCurrentTab while the chat screen is closed; screenTab is returned while it is
     * open.
     */
    private static ChatTab hudTab = ChatTab.MUNDIAL;
    private static ChatTab screenTab = ChatTab.MUNDIAL;
    private static boolean isChatOpen = false;

    /**
     * Both histories keep the newest line at index 0 and are trimmed to 100 entries by
     * addMessageToHistory; MUNDIAL has no list of its own.
     */
    public static final List<class_303> mensajesHistory = new ArrayList<>();
    public static final List<class_303> sistemaHistory = new ArrayList<>();

    public static boolean hasUnreadMensajes = false;
    public static boolean hasUnreadTp = false;

    // Secuencias cortas: type => 1 mensaje, 2 tp
    public static long soundPlayStartTime = 0;
    public static int soundsPlayed = 0;
    public static int soundPlayType = 0;

    /**
     * One note of a sound sequence, with delayMs as its offset in milliseconds. HOLO_CASTER holds
     * two rising three-note runs, the second starting at 400 ms. TP_SOUND holds four rising notes
     * 120 ms apart, then a lower note at 600 ms.
     */
    @Environment(EnvType.CLIENT)
    public static class SoundNote {
        public int delayMs;
        public float pitch;
        public SoundNote(int delayMs, float pitch) {
            this.delayMs = delayMs;
            this.pitch = pitch;
        }
    }

    // Secuencia corta de notas
    public static final SoundNote[] HOLO_CASTER = new SoundNote[]{
        new SoundNote(0, 1.2f),
        new SoundNote(80, 1.6f),
        new SoundNote(160, 2.0f),
        new SoundNote(400, 1.2f),
        new SoundNote(480, 1.6f),
        new SoundNote(560, 2.0f)
    };

    // Secuencia Tp corta
    public static final SoundNote[] TP_SOUND = new SoundNote[]{
        new SoundNote(0, 1.0f),
        new SoundNote(120, 1.25f),
        new SoundNote(240, 1.5f),
        new SoundNote(360, 2.0f),
        new SoundNote(600, 1.5f)
    };

    /**
     * The open screen's tab takes priority; otherwise hudTab is used, so filtering while the chat
     * is closed ignores the tab last picked on the screen.
     */
    public static ChatTab getCurrentTab() {
        if (isChatOpen) return screenTab;
        return hudTab;
    }

    public static ChatTab getScreenTab() {
        return screenTab;
    }

    /**
     * Switching to MENSAJES counts as reading them and clears the unread flag; switching to any
     * other tab leaves it set.
     */
    public static void setScreenTab(ChatTab tab) {
        screenTab = tab;
        if (tab == ChatTab.MENSAJES) {
            hasUnreadMensajes = false;
        }
    }

    /**
     * Opening the chat always clears the teleport flag, but clears the message flag only if the
     * screen is already on MENSAJES; closing it clears nothing.
     */
    public static void setChatOpen(boolean open) {
        isChatOpen = open;
        if (open) {
            hasUnreadTp = false;
            if (screenTab == ChatTab.MENSAJES) {
                hasUnreadMensajes = false;
            }
        }
    }

    public static void addMessageToHistory(class_303 line) {
        // A null line, or one whose comp_893 is null, is ignored, so nothing is stored or flagged.
        if (line == null || line.comp_893() == null) return;
        String text = line.comp_893().getString();

        // Tested first because isSistema rejects message text; a teleport request also passes
        // isSistema, so it is tested before that branch and never enters sistemaHistory.
        if (isMensaje(text)) {
            // Insert at the front and drop the last element, which keeps newest-first order and at
            // most 100 entries.
            mensajesHistory.add(0, line);
            if (mensajesHistory.size() > 100) mensajesHistory.remove(mensajesHistory.size() - 1);
            // Alert only when the message is not visible on the current tab, is not a copy of one
            // the player sent ("Enviado a"), and no alert is already pending; further messages
            // stay silent until the flag clears.
            if (getCurrentTab() != ChatTab.MENSAJES && !text.contains("Enviado a") && !hasUnreadMensajes) {
                hasUnreadMensajes = true;
                soundPlayStartTime = System.currentTimeMillis();
                soundsPlayed = 0;
                soundPlayType = 1; // 1 es mensaje
            }
        } else if (isTpRequest(text)) {
            hasUnreadTp = true; // Cleared when the chat is opened
            // Unlike messages, every teleport request restarts the timing fields, even when one is
            // already unread.
            soundPlayStartTime = System.currentTimeMillis();
            soundsPlayed = 0;
            soundPlayType = 2; // 2 es tp
        } else if (isSistema(text)) {
            sistemaHistory.add(0, line);
            if (sistemaHistory.size() > 100) sistemaHistory.remove(sistemaHistory.size() - 1);
        }
        // Global is handled dynamically via ChatFilter.shouldShowMessage.
    }

    /**
     * Any one of the three markers is enough, so sent and received private messages both count.
     */
    public static boolean isMensaje(String text) {
        if (text == null) return false;
        return text.contains("NUEVO MENSAJE") || text.contains("Recibido de") || text.contains("Enviado a");
    }

    public static boolean isTpRequest(String text) {
        if (text == null) return false;
        if (!isSistema(text)) return false; // It must be system
        return text.contains("quiere teletransportarse a ti");
    }

    public static boolean isSistema(String text) {
        if (text == null) return false;
        if (isMensaje(text)) return false; // Let messages be messages, don't mix.
        // These prefixes qualify at the very start of the text, with no separator needed.
        if (text.startsWith("TIENDA")) return true;
        if (text.startsWith("DIOSESMON")) return true;
        if (text.startsWith("!")) return true;
        
        // Separators are tried in this order and the first one found is used; for example,
        // "SISTEMA » ok" misses " >> ", matches " » " at index 7 and gives the prefix "SISTEMA"
        // (true), while "Steve >> hola" gives "Steve" (false).
        int separatorIndex = text.indexOf(" >> ");
        if (separatorIndex == -1) separatorIndex = text.indexOf(" » ");
        // The bare "»" catches forms without spaces around it; trim removes any space left before
        // it.
        if (separatorIndex == -1) separatorIndex = text.indexOf("»");
        if (separatorIndex == -1) separatorIndex = text.indexOf(" ❯ ");
        if (separatorIndex == -1) separatorIndex = text.indexOf(" ▸ ");

        if (separatorIndex != -1) {
            String prefix = text.substring(0, separatorIndex).trim();
            if (prefix.equals("TIENDA") || prefix.equals("DIOSESMON") || prefix.equals("SISTEMA")) {
                return true;
            }
            return false; // Has our separator but prefix is not valid => Player Global chat
        }
        
        // Solo si NO tiene separadores, es un mensaje limpio del Sistema Nativo del servidor.
        return true;
    }

    /**
     * MUNDIAL shows everything; each of the other tabs shows only what its own test accepts, based
     * on the tab getCurrentTab reports.
     */
    public static boolean shouldShowMessage(String text) {
        ChatTab tab = getCurrentTab();
        if (tab == ChatTab.MUNDIAL) return true;
        if (tab == ChatTab.MENSAJES) return isMensaje(text);
        if (tab == ChatTab.SISTEMA) return isSistema(text);
        return true;
    }
}
