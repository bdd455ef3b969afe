/*
 * Works the mod's config screen by clicking and typing into widgets by index, then reads the
 * screen back from render, where each visible widget prints as "#index kind label". Before each
 * test the message list is reset to two entries and the screen is reopened through Mod Menu, so
 * the indices start out as in the class comment. Start/stop writes the enabled flag to the file at
 * once, while other edits reach the file on Save or Escape.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvitor.cilveliautomessage.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The menu's widgets with two messages: 0 to 3 the rows (field, delete), 4 the interval, 5 the new
 * message, 6 and 7 the arrows, 8 add, 9 rotation, 10 random delay, 11 start/stop, 12 save; rows
 * added later come after them.
 */
class AutoMessageScreenTest extends GameTest {

    @BeforeEach
    void openWithTwoMessages() {
        ModConfig.get().messages = new ArrayList<>(List.of("Merhaba!", "Nasılsınız?"));
        play("modmenu");
    }

    @Test
    void addDeleteAndSave() throws Exception {
        // A message made only of spaces adds no row; a new row would take indices 13 and 14.
        play("type 5    ", "click 8");
        assertFalse(play("render").contains("#13"));
        // " hello " is added trimmed (row 13 later renders "hello"), and the new-message field is
        // emptied, so widget 5 prints "field " with nothing after it.
        play("type 5  hello ", "click 8");
        assertTrue(play("render").contains("#5 field \n#6"));
        // Deleting the first row takes its two widgets out, so every later index drops by two:
        // Save moves from 12 to 10 and the added row from 13 to 11.
        play("click 1");
        String shown = play("render");
        assertTrue(shown.startsWith("Cilveli AutoMessage\n"), shown);
        assertTrue(shown.contains("#0 field Nasılsınız?\n") && shown.contains("#11 field hello\n"), shown);
        assertTrue(shown.contains("#10 button Kaydet\n"), shown);
        play("click 10");
        // Save closes the screen and writes the remaining messages in list order.
        assertNull(game.client.field_1755);
        assertTrue(config().contains("\"Nasılsınız?\",\n    \"hello\"\n"), config());
        assertFalse(config().contains("Merhaba!"));
    }

    @Test
    void scrollsAListLongerThanFiveAndPullsBackOnDelete() {
        // Four more messages make six, one more than the list shows, so the sixth ("f") is not
        // rendered.
        for (String message : List.of("c", "d", "e", "f")) {
            play("type 5 " + message, "click 8");
        }
        assertFalse(play("render").contains("field f\n"));
        // Widget 7 is the down arrow; after scrolling, the first message is hidden and "f" shows
        // in its row at 19, with its delete button at 20.
        play("click 7", "click 7");
        String shown = play("render");
        assertFalse(shown.contains("field Merhaba!"));
        assertTrue(shown.contains("field Nasılsınız?") && shown.contains("#19 field f\n"), shown);
        play("click 20");
        // Once "f" is deleted, five messages fit, so the view goes back to the top, and another
        // down click leaves it there.
        assertTrue(play("render").contains("#0 field Merhaba!"));
        play("click 7");
        assertTrue(play("render").contains("#0 field Merhaba!"));
    }

    @Test
    void settingsButtonsWarningAndEscKeepsEdits() throws Exception {
        assertFalse(play("render").contains("Dikkat"));
        // An interval of 5 shows the spam warning, and 6 clears it.
        play("type 4 5");
        assertTrue(play("render").contains("\nDikkat: spam sayılabilir!\n"));
        // After interval 6, the clicks switch rotation to random, turn random delay on and start
        // the mod, which relabels widget 11 "Durdur".
        play("type 4 6", "click 9", "click 10", "click 11");
        String shown = play("render");
        assertFalse(shown.contains("Dikkat"));
        assertTrue(shown.contains("#9 button Sıra: Rastgele\n#10 button Rastgele Gecikme: Açık\n#11 button Durdur\n"), shown);
        assertTrue(config().contains("\"enabled\": true"));
        play("esc");
        assertNull(game.client.field_1755);
        // Escape closes the screen and keeps the edits, writing the interval, the random delay and
        // the rotation mode.
        assertTrue(config().contains("\"intervalSeconds\": 6,\n  \"randomDelay\": true"), config());
        assertTrue(config().contains("\"rotationMode\": \"RANDOM\""));
    }
}
