package com.belvelia.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public interface ChatHudAccessor {

    /**
     * Exposes the chat HUD's rebuild method so screens can force the visible lines to be
     * regenerated from the current tab's history.
     */
    @Invoker("method_44813")
    void invokeRefresh();
}
