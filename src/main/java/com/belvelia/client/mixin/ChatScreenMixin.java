package com.belvelia.client.mixin;

import com.belvelia.client.ChatFilter;
import com.belvelia.client.config.IziChatConfig;
import com.belvelia.client.gui.ConfigScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_408.class)
public abstract class ChatScreenMixin extends class_437 {

    @Unique
    private class_4185 btnMundial;
    @Unique
    private class_4185 btnMensajes;
    @Unique
    private class_4185 btnSistema;
    @Unique
    private class_4185 btnConfig;
    @Unique
    private class_4185 btnMacroMenu;

    @Unique
    private boolean showMacroMenu = false;
    @Unique
    private double macroScrollAmount = 0;
    @Unique
    private int maxMacroScroll = 0;
    @Unique
    private final List<class_4185> dynamicMacroBtns = new ArrayList<>();

    protected ChatScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        // The open flag is set before refreshing so the rebuild already filters with the chat
        // screen open.
        ChatFilter.setChatOpen(true);
        if (this.field_22787 != null) {
            ((ChatHudAccessor)this.field_22787.field_1705.method_1743()).invokeRefresh();
        }

        // All tab buttons share one row 35 pixels above the bottom of the screen.
        int y = this.field_22790 - 35;

        // --- 1. Botón Mundial ---
        btnMundial = class_4185.method_46430(class_2561.method_43470("Mundial"), (button) -> {
            ChatFilter.setScreenTab(ChatFilter.ChatTab.MUNDIAL);
            updateButtonStates();
            if (this.field_22787 != null) {
                // Scroll is reset first so the rebuilt list does not keep an offset from the
                // previous tab.
                this.field_22787.field_1705.method_1743().method_1820();
                ((ChatHudAccessor)this.field_22787.field_1705.method_1743()).invokeRefresh();
            }
        }).method_46434(2, y, 60, 20).method_46431();

        // --- 2. Botón Mensajes ---
        btnMensajes = class_4185.method_46430(class_2561.method_43470("Mensajes"), (button) -> {
            ChatFilter.setScreenTab(ChatFilter.ChatTab.MENSAJES);
            updateButtonStates();
            if (this.field_22787 != null) {
                this.field_22787.field_1705.method_1743().method_1820();
                ((ChatHudAccessor)this.field_22787.field_1705.method_1743()).invokeRefresh();
            }
        }).method_46434(64, y, 70, 20).method_46431();

        // --- 3. Botón Sistema ---
        btnSistema = class_4185.method_46430(class_2561.method_43470("Sistema"), (button) -> {
            ChatFilter.setScreenTab(ChatFilter.ChatTab.SISTEMA);
            updateButtonStates();
            if (this.field_22787 != null) {
                this.field_22787.field_1705.method_1743().method_1820();
                ((ChatHudAccessor)this.field_22787.field_1705.method_1743()).invokeRefresh();
            }
        }).method_46434(136, y, 60, 20).method_46431();

        // --- 4. Botón Ajustes ---
        btnConfig = class_4185.method_46430(class_2561.method_43470("⚙"), (button) -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ConfigScreen(this));
            }
        }).method_46434(198, y, 20, 20).method_46431();

        // --- 5. Botones de Macros Dinámicos ---
        // Init runs again on resize or on return from the settings, so the menu starts closed and
        // unscrolled like the buttons rebuilt below.
        showMacroMenu = false;
        macroScrollAmount = 0;
        dynamicMacroBtns.clear();
        for (int i = 0; i < IziChatConfig.macros.size(); i++) {
            // The command is copied into a local so each lambda keeps its own macro even if the
            // loop index changes.
            String cmd = IziChatConfig.macros.get(i).cmd;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(IziChatConfig.macros.get(i).name), (button) -> {
                executeMacro(cmd);
            }).method_46434(220, 0, 50, 20).method_46431();
            btn.field_22764 = false; // Oculto inicialmente
            // Macro buttons are added before the main buttons, so they sit earlier in the screen's
            // child order.
            this.method_37063(btn);
            dynamicMacroBtns.add(btn);
        }

        // --- 6. Botón de Macros Principal ---
        btnMacroMenu = class_4185.method_46430(class_2561.method_43470("Macros"), (button) -> {
            showMacroMenu = !showMacroMenu;
            updateDynamicMacroPositions();
        }).method_46434(220, y, 50, 20).method_46431();

        // Disables the button of the tab already selected so it cannot be clicked again.
        updateButtonStates();

        this.method_37063(btnMundial);
        this.method_37063(btnMensajes);
        this.method_37063(btnSistema);
        this.method_37063(btnConfig);
        this.method_37063(btnMacroMenu);
    }

    @Unique
    private void updateDynamicMacroPositions() {
        int baseY = this.field_22790 - 35;
        // At most six macro buttons show at once, each taking a 24 pixel slot.
        int visibleCount = Math.min(6, dynamicMacroBtns.size());
        int windowHeight = visibleCount * 24;
        // Example: 10 macros give 240 minus 144, a maximum scroll of 96 pixels; six or fewer give
        // 0.
        maxMacroScroll = Math.max(0, (dynamicMacroBtns.size() * 24) - windowHeight);

        for (int i = 0; i < dynamicMacroBtns.size(); i++) {
            class_4185 btn = dynamicMacroBtns.get(i);
            if (!showMacroMenu) {
                btn.field_22764 = false;
            } else {
                // Macro 0 sits one slot above the main button and each later one another slot
                // higher; scrolling shifts them all down.
                int logicalY = baseY - 24 - (i * 24) + (int) macroScrollAmount;
                
                // Si el boton cabe dentro del bloque apilado visible
                if (logicalY >= baseY - windowHeight && logicalY <= baseY - 20) {
                    btn.method_46419(logicalY);
                    btn.field_22764 = true;
                } else {
                    btn.field_22764 = false;
                }
            }
        }
    }

    @Inject(method = "method_25401", at = @At("HEAD"), cancellable = true)
    private void onMouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount, CallbackInfoReturnable<Boolean> cir) {
        // The scroll is consumed only when the menu is open and overflows; otherwise the chat
        // screen handles it normally.
        if (showMacroMenu && dynamicMacroBtns.size() > 6) {
            // Manejar el scroll: mover la lista solo si tenemos más de 6 macros
            macroScrollAmount -= (verticalAmount * 24); // Cada paso de la rueda desplaza 24 píxeles
            // Bloquear límites para no desplazar en exceso
            if (macroScrollAmount < 0) macroScrollAmount = 0;
            if (macroScrollAmount > maxMacroScroll) macroScrollAmount = maxMacroScroll;
            
            updateDynamicMacroPositions();
            // Returning true stops the chat history from scrolling at the same time.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Pintar la barra de scroll si hay overflow de macros
        if (showMacroMenu && maxMacroScroll > 0) {
            int baseY = this.field_22790 - 35;
            int visibleCount = Math.min(6, dynamicMacroBtns.size());
            int windowHeight = visibleCount * 24;
            
            int scrollbarX = 272; // Justo a la derecha del boton
            int scrollbarY = baseY - windowHeight;
            int scrollbarHeight = windowHeight - 4;
            
            // Fondo de la barra (negro traslúcido)
            context.method_25294(scrollbarX, scrollbarY, scrollbarX + 2, scrollbarY + scrollbarHeight, 0x88000000);
            
            // Proporción de macros visibles frente al total
            float visibleRatio = 6f / dynamicMacroBtns.size();
            // Example: with 12 macros and a 140 pixel track the thumb is 70 pixels; it never goes
            // below 10.
            int thumbHeight = (int)(scrollbarHeight * visibleRatio);
            if (thumbHeight < 10) thumbHeight = 10;
            
            // Posición del thumb según el desplazamiento actual
            float scrollRatio = (float) macroScrollAmount / maxMacroScroll;
            int thumbYOffset = (int) ((scrollbarHeight - thumbHeight) * scrollRatio);
            
            // Blanco puro para el thumb activo
            context.method_25294(scrollbarX, scrollbarY + thumbYOffset, scrollbarX + 2, scrollbarY + thumbYOffset + thumbHeight, 0xFFFFFFFF);
        }
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        // Clearing the flag before the refresh lets the HUD rebuild with the closed-chat
        // filtering.
        ChatFilter.setChatOpen(false);
        if (this.field_22787 != null) {
            ((ChatHudAccessor)this.field_22787.field_1705.method_1743()).invokeRefresh();
        }
    }

    @Unique
    private void updateButtonStates() {
        ChatFilter.ChatTab tab = ChatFilter.getScreenTab();
        if (this.btnMundial != null) {
            // Only the active tab's button is inactive; the others stay clickable.
            this.btnMundial.field_22763 = (tab != ChatFilter.ChatTab.MUNDIAL);
        }
        if (this.btnMensajes != null) {
            this.btnMensajes.field_22763 = (tab != ChatFilter.ChatTab.MENSAJES);
        }
        if (this.btnSistema != null) {
            this.btnSistema.field_22763 = (tab != ChatFilter.ChatTab.SISTEMA);
        }
    }

    @Unique
    private void executeMacro(String command) {
        // Macros do nothing without a network connection.
        if (this.field_22787 == null || this.field_22787.method_1562() == null) return;
        
        // A leading slash marks a command, sent without the slash; anything else goes as a chat
        // message.
        if (command.startsWith("/")) {
            this.field_22787.method_1562().method_45730(command.substring(1));
        } else {
            this.field_22787.method_1562().method_45729(command);
        }
        
        // Closes the chat screen after the macro is sent.
        this.field_22787.method_1507(null);
    }
}
