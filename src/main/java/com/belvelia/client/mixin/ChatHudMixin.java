package com.belvelia.client.mixin;

import com.belvelia.client.ChatFilter;
import com.belvelia.client.config.IziChatConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin para capturar los mensajes del chat, filtrarlos según la pestaña activa
 * y reconstruir las líneas visibles a partir del historial de cada pestaña.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public abstract class ChatHudMixin {

    @Shadow @Final private List<class_303> field_2061; // messages
    @Shadow @Final private List<class_303.class_7590> field_2064; // visibleMessages

    @Shadow
    protected abstract void method_1815(class_303 line);

    @Inject(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V",
            at = @At("RETURN"))
    private void onAddMessage(class_2561 message, class_7469 signature, class_7591 indicator, CallbackInfo ci) {
        // The newest line sits at index 0, so after the add returns it is the message just
        // inserted; an empty list means nothing was added.
        if (!this.field_2061.isEmpty()) {
            class_303 line = this.field_2061.get(0);
            ChatFilter.addMessageToHistory(line);
        }
    }

    @Inject(method = "method_1805",
            at = @At("HEAD"),
            cancellable = true)
    private void onRender(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole chat HUD draw whenever the chat screen is not focused
        // and the option is on.
        if (!focused && IziChatConfig.hideGlobalChatOutsideT) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1815",
            at = @At("HEAD"),
            cancellable = true)
    private void onAddVisibleMessage(class_303 line, CallbackInfo ci) {
        // Validación defensiva ante líneas sin contenido
        if (line == null || line.comp_893() == null) return;
        
        // Every line added to the visible list passes this filter, including lines replayed by the
        // refresh below.
        String text = line.comp_893().getString();
        if (!ChatFilter.shouldShowMessage(text)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_44813",
            at = @At("HEAD"),
            cancellable = true)
    private void onRefresh(CallbackInfo ci) {
        // The original rebuild is fully replaced; without cancelling it would repopulate the
        // visible list from the global history a second time.
        ci.cancel();
        this.field_2064.clear();
        
        ChatFilter.ChatTab tab = ChatFilter.getCurrentTab();
        List<class_303> sourceList;
        // Only MUNDIAL reads the HUD's own message list; the other tabs read the filter's separate
        // histories.
        if (tab == ChatFilter.ChatTab.MUNDIAL) {
            sourceList = field_2061;
        } else if (tab == ChatFilter.ChatTab.MENSAJES) {
            sourceList = ChatFilter.mensajesHistory;
        } else {
            sourceList = ChatFilter.sistemaHistory;
        }

        // Iterates oldest to newest because each add inserts at the front, leaving the newest line
        // on top.
        for (int i = sourceList.size() - 1; i >= 0; i--) {
            class_303 line = sourceList.get(i);
            // This check runs again inside the add hook, so a line must pass the filter for the
            // current tab in both places.
            if (ChatFilter.shouldShowMessage(line.comp_893().getString())) {
                this.method_1815(line);
            }
        }
    }
}
