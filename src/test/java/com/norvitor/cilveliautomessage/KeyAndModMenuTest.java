/*
 * Checks the two key bindings (N toggles sending and saves, M opens the menu) and opening the same
 * menu through the Mod Menu entry point.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvitor.cilveliautomessage.client.screen.AutoMessageScreen;

import org.junit.jupiter.api.Test;

class KeyAndModMenuTest extends GameTest {

    @Test
    void toggleKeyTogglesAndSaves() throws Exception {
        // A key press is only taken on the next tick, hence "tick 1" after each key.
        assertEquals("[action bar] Otomatik mesaj açık (30 sn, 2 mesaj)\n", play("join", "key N", "tick 1"));
        assertTrue(config().contains("\"enabled\": true"));
        assertEquals("[action bar] Otomatik mesaj kapalı\n", play("key N", "tick 1"));
        assertTrue(config().contains("\"enabled\": false"));
    }

    @Test
    void menuKeyAndModMenuOpenTheMenu() {
        play("key M", "tick 1");
        assertInstanceOf(AutoMessageScreen.class, game.client.field_1755);
        play("esc", "modmenu");
        assertInstanceOf(AutoMessageScreen.class, game.client.field_1755);
        // Escape leaves no screen open; while one is open, Main ignores "key" lines.
        play("esc");
    }
}
