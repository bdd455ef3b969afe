/*
 * Hands Mod Menu a config screen for this mod; the factory ignores the parent screen it receives
 * and builds a fresh auto-message screen on each call.
 */
package com.norvitor.cilveliautomessage.client.integration;

import com.norvitor.cilveliautomessage.client.screen.AutoMessageScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new AutoMessageScreen();
    }
}
