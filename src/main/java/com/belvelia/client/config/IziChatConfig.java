/*
 * Holds the client's chat settings and macro list in static fields and saves them to
 * izichat.properties in the Fabric config directory. load fills the fields from that file, using a
 * default for each missing key and a six-entry macro list when there is no usable macro data, and
 * writes a new file when none exists. save rewrites the whole file from the current fields, so
 * callers change a field and then call save. Macros are stored as macro.count plus macro.N.name
 * and macro.N.cmd keys; the older macro1Name to macro4Cmd layout can still be read.
 */
package com.belvelia.client.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class IziChatConfig {

    /**
     * Mutable pair of a name and a command; load and save map it to the macro.N.name and
     * macro.N.cmd keys.
     */
    @Environment(EnvType.CLIENT)
    public static class Macro {
        public String name;
        public String cmd;
        public Macro(String name, String cmd) {
            this.name = name;
            this.cmd = cmd;
        }
    }

    public static boolean playSounds = true;
    public static boolean showNotifications = true;
    public static boolean hideGlobalChatOutsideT = false;
    public static float soundVolume = 1.0f; // 0.0 to 1.0
    public static List<Macro> macros = new ArrayList<>();
    
    /**
     * Resolved once, when the class is first used; load and save both use this path.
     */
    private static final File configFile = FabricLoader.getInstance().getConfigDir().resolve("izichat.properties").toFile();

    public static void load() {
        // On first run the defaults are written out, so the file exists with every key.
        if (!configFile.exists()) {
            loadDefaults();
            save();
            return;
        }

        try (FileInputStream in = new FileInputStream(configFile)) {
            Properties props = new Properties();
            props.load(in);
            // parseBoolean returns false for any value other than "true" (in any letter case), so
            // a mistyped flag turns the setting off.
            playSounds = Boolean.parseBoolean(props.getProperty("playSounds", "true"));
            showNotifications = Boolean.parseBoolean(props.getProperty("showNotifications", "true"));
            hideGlobalChatOutsideT = Boolean.parseBoolean(props.getProperty("hideGlobalChatOutsideT", "false"));
            // A non-numeric volume throws here and goes to the catch block, after the flags above
            // have already been set.
            soundVolume = Float.parseFloat(props.getProperty("soundVolume", "1.0"));

            macros.clear();
            // -1 means the macro.count key is absent, which is how the current layout is told
            // apart from the legacy one.
            int count = Integer.parseInt(props.getProperty("macro.count", "-1"));
            if (count == -1) {
                // Migrate legacy format
                String legacyName = props.getProperty("macro1Name");
                // A legacy file is recognized only by macro1Name; each missing key among the four
                // legacy macros takes its own default.
                if (legacyName != null) {
                    macros.add(new Macro(legacyName, props.getProperty("macro1Cmd", "/spawn")));
                    macros.add(new Macro(props.getProperty("macro2Name", "Home"), props.getProperty("macro2Cmd", "/home")));
                    macros.add(new Macro(props.getProperty("macro3Name", "TPA"), props.getProperty("macro3Cmd", "/tpa")));
                    macros.add(new Macro(props.getProperty("macro4Name", "Tienda"), props.getProperty("macro4Cmd", "/tienda")));
                } else {
                    loadDefaults();
                }
            } else {
                // A count of 0 or less leaves the list empty instead of restoring the defaults; a
                // missing entry within the count becomes "Macro" with command "/".
                for (int i = 0; i < count; i++) {
                    String name = props.getProperty("macro." + i + ".name", "Macro");
                    String cmd = props.getProperty("macro." + i + ".cmd", "/");
                    macros.add(new Macro(name, cmd));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A file that cannot be read, or holds a malformed number, gives the default macros.
            loadDefaults();
        }
    }

    private static void loadDefaults() {
        // Clears the list first so it can replace a partly loaded one.
        macros.clear();
        macros.add(new Macro("Spawn", "/spawn"));
        macros.add(new Macro("Home", "/home"));
        macros.add(new Macro("TPA", "/tpa"));
        macros.add(new Macro("Tienda", "/tienda"));
        macros.add(new Macro("Trade", "/trade"));
        macros.add(new Macro("Msg", "/msg"));
    }

    public static void save() {
        // Opening the stream truncates the file, and a fresh Properties is used, so keys for
        // macros beyond the current count are dropped rather than left behind.
        try (FileOutputStream out = new FileOutputStream(configFile)) {
            Properties props = new Properties();
            props.setProperty("playSounds", String.valueOf(playSounds));
            props.setProperty("showNotifications", String.valueOf(showNotifications));
            props.setProperty("hideGlobalChatOutsideT", String.valueOf(hideGlobalChatOutsideT));
            props.setProperty("soundVolume", String.valueOf(soundVolume));
            
            // The count is written so that load reads exactly indices 0 to size-1.
            props.setProperty("macro.count", String.valueOf(macros.size()));
            for (int i = 0; i < macros.size(); i++) {
                props.setProperty("macro." + i + ".name", macros.get(i).name);
                props.setProperty("macro." + i + ".cmd", macros.get(i).cmd);
            }
            
            props.store(out, "IziChat Configuration");
        } catch (Exception e) {
            // Failures are only printed; the settings in memory stay as they are.
            e.printStackTrace();
        }
    }
}
