package com.belvelia.client.mixin;

import com.belvelia.client.ChatFilter;
import com.belvelia.client.config.IziChatConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    /**
     * Dibuja los avisos de mensajes nuevos al renderizar la HUD.
     * Reproduce también las secuencias de sonidos pendientes según su retardo.
     */
    @Inject(method = "method_1753",
            at = @At("RETURN"))
    private void onRender(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        // 1. Procesar la secuencia de sonidos pendiente
        if (ChatFilter.soundPlayType > 0 && IziChatConfig.playSounds) {
            ChatFilter.SoundNote[] currentSequence = ChatFilter.soundPlayType == 1 
                ? ChatFilter.HOLO_CASTER 
                : ChatFilter.TP_SOUND;

            if (ChatFilter.soundsPlayed < currentSequence.length) {
                // Elapsed time is measured from a single start time, so each note's delay is an
                // offset from the start, not from the previous note.
                long elapsed = System.currentTimeMillis() - ChatFilter.soundPlayStartTime;
                
                // Reproducir cada nota cuando se cumple su retardo
                while (ChatFilter.soundsPlayed < currentSequence.length && 
                       elapsed >= currentSequence[ChatFilter.soundsPlayed].delayMs) {
                    
                    // The counter advances even with no sound manager, so the sequence still
                    // finishes and resets.
                    if (client.method_1483() != null) {
                        float pitch = currentSequence[ChatFilter.soundsPlayed].pitch;
                        
                        // Seleccionar el sonido según el tipo de aviso
                        class_3414 sound = ChatFilter.soundPlayType == 1 
                            ? class_3417.field_18311.comp_349() 
                            : class_3417.field_14725.comp_349();
                        
                        client.method_1483().method_4873(
                            class_1109.method_4757(sound, pitch, IziChatConfig.soundVolume)
                        );
                    }
                    ChatFilter.soundsPlayed++;
                }
            } else {
                // The type resets only on the frame after the last note, once the counter has
                // reached the sequence length.
                ChatFilter.soundPlayType = 0;
            }
        }

        // 2. Dibujar Notificadores en la Interfaz de Usuario (HUD)
        if (IziChatConfig.showNotifications) {
            if (ChatFilter.hasUnreadMensajes) {
                String text = "❗ ¡NUEVO MENSAJE PRIVADO! ❗";
                int x = 10;
                int y = 30;
                context.method_25303(client.field_1772, text, x, y, 0xFF3333); // Rojo
            }

            if (ChatFilter.hasUnreadTp) {
                String text = "❕ ¡NUEVA SOLICITUD DE TP! ❕";
                int x = 10;
                // The TP alert moves down one line when the private message alert occupies y 30,
                // so the two never overlap.
                int y = ChatFilter.hasUnreadMensajes ? 45 : 30;
                context.method_25303(client.field_1772, text, x, y, 0x55FF55); // Verde neon
            }
        }
    }
}
