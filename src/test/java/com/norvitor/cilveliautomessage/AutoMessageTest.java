/*
 * Runs the sending loop through game ticks and checks which chat messages go out, when they go
 * out, and when nothing is sent. All tests share one game and one config, so the enabled state and
 * message list carry over between them, and the fields the tests change are set back before each
 * test.
 */
package com.norvitor.cilveliautomessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvitor.cilveliautomessage.config.ModConfig;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoMessageTest extends GameTest {

    @BeforeEach
    void defaults() {
        ModConfig.ConfigData data = ModConfig.get();
        data.intervalSeconds = 30;
        data.rotationMode = ModConfig.RotationMode.SEQUENTIAL;
        data.randomDelay = false;
    }

    @Test
    void messagesGoOutEveryIntervalInOrderAndWrapRound() {
        // At 30 seconds the target is 600 ticks: 599 send nothing, the 600th sends the first
        // message, and the next 1200 send the second message and then wrap back to the first.
        play("/automessage start", "join");
        assertEquals("", play("tick 599"));
        assertEquals("<Player> Merhaba!\n", play("tick 1"));
        assertEquals("<Player> Nasılsınız?\n<Player> Merhaba!\n", play("tick 1200"));
    }

    @Test
    void noneWhileAScreenIsOpenOrOutOfAWorld() {
        // Two full intervals pass with the menu open and then with no player, and neither sends
        // anything.
        play("/automessage start", "join", "modmenu");
        assertFalse(play("tick 1200").contains("<Player>"));
        play("esc", "leave");
        assertFalse(play("tick 1200").contains("<Player>"));
    }

    @Test
    void randomRotationPicksOnlyListedMessages() {
        ModConfig.get().rotationMode = ModConfig.RotationMode.RANDOM;
        ModConfig.get().intervalSeconds = 1;
        // With a 1-second interval (20 ticks), 2000 ticks give 100 messages, each one of the two
        // listed.
        play("/automessage start", "join");
        List<String> sent = List.of(play("tick 2000").split("\n"));
        assertEquals(100, sent.size());
        assertEquals(Set.of("<Player> Merhaba!", "<Player> Nasılsınız?"), new HashSet<>(sent));
    }

    @Test
    void randomDelayKeepsTheTargetWithinThePercent() {
        ModConfig.get().randomDelay = true;
        // 20 percent around 30 seconds gives 24 to 36 seconds, so 480 to 720 ticks; more than one
        // distinct value over 1000 draws shows the delay really varies.
        ModConfig.get().randomDelayPercent = 20;
        Set<Integer> targets = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int ticks = AutoMessageManager.computeTargetTicks();
            assertTrue(ticks >= 24 * 20 && ticks <= 36 * 20, "target " + ticks);
            targets.add(ticks);
        }
        assertTrue(targets.size() > 1);
    }
}
