/*
 * Drives automatic chat sending from the client tick loop: each end-of-tick callback checks config
 * and client state, counts ticks toward a target, and when the target is reached sends the next
 * message and starts a new countdown. The target comes from the configured interval, optionally
 * jittered by a percentage, and is recomputed on every reset. Messages are picked either in order,
 * using a static index kept across sends, or uniformly at random. setEnabled and toggle flip the
 * flag, restart the countdown and save; init reads the config, so calling it before ModConfig.load
 * bases the first target on defaults.
 */
package com.norvitor.cilveliautomessage.manager;

import com.norvitor.cilveliautomessage.config.ModConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class AutoMessageManager {

    /**
     * Only ticks that pass shouldRun are counted, so time with an open screen or no field_1724
     * does not run down the countdown.
     */
    private static int tickCounter = 0;
    private static int targetTicks = 0;
    private static int messageIndex = 0;
    private static boolean registered = false;

    private AutoMessageManager() {
    }

    public static void init() {
        resetTimer();
    }

    public static void registerClientTick() {
        // Prevents a second listener, which would count each tick twice and halve the interval.
        if (registered) {
            return;
        }
        registered = true;

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!shouldRun(client)) {
                return;
            }

            tickCounter++;
            // With a target of 0 the first counted tick already passes, so a zero interval sends
            // on every running tick.
            if (tickCounter < targetTicks) {
                return;
            }

            sendNextMessage(client);
            resetTimer();
        });
    }

    private static boolean shouldRun(class_310 client) {
        ModConfig.ConfigData cfg = ModConfig.get();
        if (!cfg.enabled || cfg.messages.isEmpty()) {
            return false;
        }
        // No player in world yet
        if (client.field_1724 == null) {
            return false;
        }
        // A screen is open
        if (client.field_1755 != null) {
            return false;
        }
        return true;
    }

    private static void sendNextMessage(class_310 client) {
        ModConfig.ConfigData cfg = ModConfig.get();
        String msg = pickMessage(cfg);
        // Even when nothing is sent here, the caller still resets the timer, so a skipped send
        // costs a full interval.
        if (msg.isBlank()) {
            return;
        }

        if (client.method_1562() != null) {
            client.method_1562().method_45729(msg);
        }
    }

    private static String pickMessage(ModConfig.ConfigData cfg) {
        int size = cfg.messages.size();
        if (size == 0) {
            return "";
        }

        if (cfg.rotationMode == ModConfig.RotationMode.RANDOM) {
            return cfg.messages.get(ThreadLocalRandom.current().nextInt(size));
        }

        // The modulo on read keeps the index valid if the list shrank since the last send, e.g.
        // index 3 with 2 messages reads entry 1 and then advances to 0.
        String msg = cfg.messages.get(messageIndex % size);
        messageIndex = (messageIndex + 1) % size;
        return msg;
    }

    public static void resetTimer() {
        tickCounter = 0;
        targetTicks = computeTargetTicks();
    }

    public static int computeTargetTicks() {
        ModConfig.ConfigData cfg = ModConfig.get();
        int baseSeconds = cfg.intervalSeconds;

        if (cfg.randomDelay && baseSeconds > 0) {
            // Example: 30 seconds at 15% gives a range of 4.5 and an offset in [-4.5, 4.5), which
            // rounds to 26..34 seconds, i.e. 520..680 ticks.
            double pct = cfg.randomDelayPercent / 100.0;
            double range = baseSeconds * pct;
            // nextDouble needs origin below bound, so a 0% setting skips the draw instead of
            // passing an empty range.
            if (range > 0) {
                double offset = ThreadLocalRandom.current().nextDouble(-range, range);
                baseSeconds = Math.max(0, (int) Math.round(baseSeconds + offset));
            }
        }

        // 20 ticks per second
        return baseSeconds * 20;
    }

    public static void setEnabled(boolean enabled) {
        ModConfig.ConfigData cfg = ModConfig.get();
        cfg.enabled = enabled;
        ModConfig.markDirty();
        // Any change restarts the countdown, so enabling always waits a full interval before the
        // first message.
        resetTimer();
        // Disabling only marks the config dirty; stop and toggle save it themselves afterwards.
        if (enabled) {
            ModConfig.saveIfDirty();
        }
    }

    public static void toggle() {
        setEnabled(!ModConfig.get().enabled);
    }

    public static class_2561 getStatusText() {
        ModConfig.ConfigData cfg = ModConfig.get();
        if (!cfg.enabled) {
            return class_2561.method_43471("status.cilveli-automessage.off");
        }
        return class_2561.method_43469("status.cilveli-automessage.on",
                cfg.intervalSeconds, cfg.messages.size());
    }

    public static int getRemainingSeconds() {
        int remainingTicks = targetTicks - tickCounter;
        // Integer division drops partial seconds, and the max keeps the reported value from going
        // negative.
        return Math.max(0, remainingTicks / 20);
    }
}
