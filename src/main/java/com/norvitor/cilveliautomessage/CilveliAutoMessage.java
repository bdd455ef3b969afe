/*
 * Common entry point: loads the stored configuration first, then initializes the message manager,
 * and finally logs that the mod has loaded.
 */
package com.norvitor.cilveliautomessage;

import com.norvitor.cilveliautomessage.config.ModConfig;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CilveliAutoMessage implements ModInitializer {

    /**
     * Shared identifier, also used as the logger's name.
     */
    public static final String MOD_ID = "cilveli-automessage";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModConfig.load();
        AutoMessageManager.init();
        LOGGER.info("Cilveli AutoMessage yüklendi — examplemaker");
    }
}
