/*
 * Settings screen whose buttons flip or cycle IziChatConfig fields, relabel themselves with the
 * new value and save the file on every click, so there is no separate confirm step. The buttons
 * are stacked 25 pixels apart starting at y 40, each 200 pixels wide and centered. One button
 * opens MacroConfigScreen with this screen as its parent, and the bottom button returns to the
 * screen that opened this one.
 */
package com.belvelia.client.gui;

import com.belvelia.client.config.IziChatConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    /**
     * The screen that the back button shows again.
     */
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("IziChat Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Every button spans from centerX-100 to centerX+100.
        int centerX = this.field_22789 / 2;
        int startY = 40;

        // Toggle Sounds
        method_37063(class_4185.method_46430(class_2561.method_43470("Sonidos: " + (IziChatConfig.playSounds ? "ON" : "OFF")), button -> {
            IziChatConfig.playSounds = !IziChatConfig.playSounds;
            // The label is rebuilt from the field after the flip, so it shows the value that was
            // just saved.
            button.method_25355(class_2561.method_43470("Sonidos: " + (IziChatConfig.playSounds ? "ON" : "OFF")));
            IziChatConfig.save();
        }).method_46434(centerX - 100, startY, 200, 20).method_46431());

        // Toggle Notifications
        method_37063(class_4185.method_46430(class_2561.method_43470("Notificaciones Visuales: " + (IziChatConfig.showNotifications ? "ON" : "OFF")), button -> {
            IziChatConfig.showNotifications = !IziChatConfig.showNotifications;
            button.method_25355(class_2561.method_43470("Notificaciones Visuales: " + (IziChatConfig.showNotifications ? "ON" : "OFF")));
            IziChatConfig.save();
        }).method_46434(centerX - 100, startY + 25, 200, 20).method_46431());

        // Cycle Volume
        method_37063(class_4185.method_46430(class_2561.method_43470("Volumen Alertas: " + (int)(IziChatConfig.soundVolume * 100) + "%"), button -> {
            // Steps by 0.25 and wraps past 1.0 to 0, giving 0, 25, 50, 75 and 100 percent; a
            // loaded value of 0.3 would go to 0.55, then 0.8, then 1.05, which wraps to 0.
            IziChatConfig.soundVolume += 0.25f;
            if (IziChatConfig.soundVolume > 1.0f) {
                IziChatConfig.soundVolume = 0.0f;
            }
            button.method_25355(class_2561.method_43470("Volumen Alertas: " + (int)(IziChatConfig.soundVolume * 100) + "%"));
            IziChatConfig.save();
        }).method_46434(centerX - 100, startY + 50, 200, 20).method_46431());

        // Hide Global Chat outside T
        method_37063(class_4185.method_46430(class_2561.method_43470("Chat Global (Fuera de T): " + (IziChatConfig.hideGlobalChatOutsideT ? "OCULTO" : "VISIBLE")), button -> {
            IziChatConfig.hideGlobalChatOutsideT = !IziChatConfig.hideGlobalChatOutsideT;
            button.method_25355(class_2561.method_43470("Chat Global (Fuera de T): " + (IziChatConfig.hideGlobalChatOutsideT ? "OCULTO" : "VISIBLE")));
            IziChatConfig.save();
        }).method_46434(centerX - 100, startY + 75, 200, 20).method_46431());

        // Macros Configuration Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Configurar Macros..."), button -> {
            // Passing this screen as the parent lets the macro screen return here; nothing happens
            // if field_22787 is null.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new MacroConfigScreen(this));
            }
        }).method_46434(centerX - 100, startY + 100, 200, 20).method_46431());

        // Back Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Volver"), button -> {
            if (this.field_22787 != null) {
                // The back button sits 40 pixels above the bottom edge, so its position depends on
                // the screen height.
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX - 100, this.field_22790 - 40, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Calls method_25420 first, then super for the widgets, then draws the field_22785 text
        // centered at y 15 in white, so the text ends up on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}
