/*
 * Writes config files by hand and calls ModConfig.load on each to check how it treats out-of-range
 * numbers, blank or null messages and JSON it can't parse.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvitor.cilveliautomessage.config.ModConfig;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigLoadTest extends GameTest {

    @Test
    void missingOutOfRangeAndMalformedFiles() throws Exception {
        // The game started with no file: it was written with the defaults.
        assertTrue(config().contains("\"intervalSeconds\": 30"), config());
        assertTrue(config().contains("\"Nasılsınız?\""), config());

        // The test expects -5 to become 0, 80 to be capped at 50, and a list of only blank
        // messages to fall back to the single message "Merhaba!".
        Files.writeString(CONFIG, "{\"intervalSeconds\": -5, \"randomDelayPercent\": 80, \"messages\": [\" \", \"\"]}");
        ModConfig.load();
        ModConfig.ConfigData data = ModConfig.get();
        assertEquals(0, data.intervalSeconds);
        assertEquals(50, data.randomDelayPercent);
        assertEquals(List.of("Merhaba!"), data.messages);

        // Null entries are dropped and the rest keep their order.
        Files.writeString(CONFIG, "{\"messages\": [\"A\", null, \"B\"]}");
        ModConfig.load();
        assertEquals(List.of("A", "B"), ModConfig.get().messages);

        // Truncated JSON loads all defaults and leaves the broken file untouched on disk.
        Files.writeString(CONFIG, "{\"intervalSeconds\": ");
        ModConfig.load();
        assertEquals(30, ModConfig.get().intervalSeconds);
        assertEquals(List.of("Merhaba!", "Nasılsınız?"), ModConfig.get().messages);
        assertEquals("{\"intervalSeconds\": ", config());
    }
}
