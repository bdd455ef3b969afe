/*
 * Drives the /automessage client command through typed lines and checks its chat feedback and the
 * "enabled" flag written to the config file after each start, stop and toggle. Every step depends
 * on the one before it, because the flag carries over from step to step.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoMessageCommandTest extends GameTest {

    @Test
    void startStopToggleAndStatus() throws Exception {
        assertEquals("[chat] Otomatik mesaj başlatıldı.\n", play("/automessage start"));
        assertTrue(config().contains("\"enabled\": true"));
        assertEquals("[chat] Otomatik mesaj durduruldu.\n", play("/automessage stop"));
        assertTrue(config().contains("\"enabled\": false"));
        // Toggle reports the interval and message count of the default config: 30 seconds and the
        // two default messages.
        assertEquals("[chat] Otomatik mesaj açık (30 sn, 2 mesaj)\n", play("/automessage toggle"));
        assertTrue(config().contains("\"enabled\": true"));
        assertEquals("[chat] Otomatik mesaj kapalı\n", play("/automessage toggle"));
        assertTrue(config().contains("\"enabled\": false"));

        String status = play("/automessage status");
        // Even with the mod off, the next-message time reads the full 30-second interval.
        assertEquals("[chat] Durum: Kapalı | Aralık: 30 sn | Mesaj sayısı: 2 | Sonraki mesaj: 30 sn\n", status);
        // The bare command has to print exactly the same status line as "status".
        assertEquals(status, play("/automessage"));
    }
}
