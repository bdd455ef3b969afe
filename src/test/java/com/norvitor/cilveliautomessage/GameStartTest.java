/*
 * Runs Main.main end to end, feeding typed lines through standard input and capturing standard
 * output, so the mod is loaded from its fabric.mod.json as at game start.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class GameStartTest {

    @Test
    void gameLoadsTheModFromItsJsonAndSendsAfterTheInterval() throws Exception {
        Files.deleteIfExists(Path.of("config", "cilveli-automessage.json"));
        // Start, join and 600 ticks send the first message; N and M are pressed together and both
        // are taken on the next tick, which prints the "off" notice, and the opened menu then
        // renders its title.
        String lines = "/automessage start\njoin\ntick 600\n/automessage status\nkey N\nkey M\ntick 1\nrender\n";
        System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));

        Main.main(new String[0]);

        String printed = out.toString(StandardCharsets.UTF_8);
        assertTrue(printed.contains("\n<Player> Merhaba!\n[chat] Durum: Açık |"), printed);
        assertTrue(printed.contains("\n[action bar] Otomatik mesaj kapalı\nCilveli AutoMessage\n"), printed);
        // The output may not name the config file, and no line may fail, which Main prints as
        // "Can't do".
        assertFalse(printed.contains("cilveli-automessage."), printed);
        assertFalse(printed.contains("Can't do"), printed);
    }
}
