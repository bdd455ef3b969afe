package com.norvitor.cilveliautomessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in game with the mod once per test class (each class runs in a JVM of its own,
 * with no config file yet) and plays typed lines on it.
 */
abstract class GameTest {

    static final Path CONFIG = Path.of("config", "cilveli-automessage.json");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static Main game;

    @BeforeAll
    static void startGame() throws Exception {
        // Removing the file first makes load write the defaults the tests expect.
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        game = new Main();
        game.load();
    }

    /** Plays the lines and returns what they printed. */
    static String play(String... lines) {
        // Output is shared, so each call returns only what its own lines printed; unlike
        // Main.main, lines are not trimmed and an exception fails the test.
        OUT.reset();
        for (String line : lines) {
            game.handle(line);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    static String config() throws IOException {
        return Files.readString(CONFIG);
    }
}
