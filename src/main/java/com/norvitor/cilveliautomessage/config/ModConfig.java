/*
 * Holds the mod's settings in one static ConfigData instance, stored as pretty-printed JSON in
 * cilveli-automessage.json under the Fabric config directory. load replaces the instance when the
 * file parses, falls back to defaults on read or parse errors, and writes the defaults when no
 * file exists. Every save and successful load runs sanitize first, so callers see clamped values
 * and a non-empty message list. A dirty flag lets callers mark in-memory edits and defer the write
 * until saveIfDirty.
 */
package com.norvitor.cilveliautomessage.config;

import com.norvitor.cilveliautomessage.CilveliAutoMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("cilveli-automessage.json");

    /**
     * Callers mutate this object's public fields directly through get; load can swap in a new
     * object, so references held across a load go stale.
     */
    private static ConfigData data = new ConfigData();
    private static boolean dirty = false;

    public static ConfigData get() {
        return data;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Fields absent from the JSON keep the ConfigData field initializers, while
                // explicit nulls are repaired by sanitize; an empty file parses to null and the
                // current data is kept.
                ConfigData loaded = GSON.fromJson(json, ConfigData.class);
                if (loaded != null) {
                    data = loaded;
                    data.sanitize();
                }
            } catch (IOException | JsonParseException e) {
                CilveliAutoMessage.LOGGER.error("Config okunamadı, varsayılanlar kullanılıyor", e);
                // The fallback is not written back, so the unreadable file stays on disk until the
                // next save overwrites it.
                data = new ConfigData();
            }
        } else {
            save();
        }
    }

    public static void save() {
        try {
            // Sanitizing before writing keeps the file within the clamping rules; if the write
            // fails, dirty stays set so a later saveIfDirty retries.
            data.sanitize();
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(data));
            dirty = false;
        } catch (IOException e) {
            CilveliAutoMessage.LOGGER.error("Config kaydedilemedi", e);
        }
    }

    public static void markDirty() {
        dirty = true;
    }

    public static void saveIfDirty() {
        if (dirty) {
            save();
        }
    }

    public static final class ConfigData {
        public boolean enabled = false;
        public int intervalSeconds = 30;
        public boolean randomDelay = false;
        public int randomDelayPercent = 15;
        public RotationMode rotationMode = RotationMode.SEQUENTIAL;
        public List<String> messages = new ArrayList<>(List.of("Merhaba!", "Nasılsınız?"));

        public void sanitize() {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            // Null and blank entries are dropped first, so a list of only those falls back to the
            // single default message.
            messages.removeIf(m -> m == null || m.isBlank());
            if (messages.isEmpty()) {
                messages.add("Merhaba!");
            }
            // The interval only has a lower bound, and 0 makes the manager send on every running
            // tick.
            if (intervalSeconds < 0) {
                intervalSeconds = 0;
            }
            if (randomDelayPercent < 0) {
                randomDelayPercent = 0;
            }
            // Jitter percent is clamped to 0..50, e.g. 80 becomes 50, so the random offset never
            // exceeds half the interval.
            if (randomDelayPercent > 50) {
                randomDelayPercent = 50;
            }
            if (rotationMode == null) {
                rotationMode = RotationMode.SEQUENTIAL;
            }
        }
    }

    public enum RotationMode {
        SEQUENTIAL,
        RANDOM
    }
}
