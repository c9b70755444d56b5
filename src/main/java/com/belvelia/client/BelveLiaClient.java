/*
 * Client entry point that, when the client initializes, loads the saved IziChat settings and
 * macros through IziChatConfig.load.
 */
package com.belvelia.client;

import com.belvelia.client.config.IziChatConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BelveLiaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        IziChatConfig.load();
    }
}
