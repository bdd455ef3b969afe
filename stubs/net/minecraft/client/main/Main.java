// Stand-in for the game and its mod loader: loads the mod from fabric.mod.json as the loader does,
// then plays one typed line at a time (see README) until the input ends.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_746;

public final class Main {

    /** Starts at the title screen: no player in a world and no screen open. */
    public final class_310 client = new class_310();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource commandSource =
            message -> System.out.println("[chat] " + class_332.plain(message));
    private final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.load();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                game.handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Can't do '" + line + "': " + e);
            }
        }
    }

    /** Reads the mod's fabric.mod.json and language, runs its entry points and registers its client commands. */
    public void load() throws IOException, ReflectiveOperationException {
        JsonObject mod = readJson("fabric.mod.json");
        JsonObject language = readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (Map.Entry<String, JsonElement> entry : language.entrySet()) {
            class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // In this stub each entry has to be a class name with a no-argument constructor, whereas
        // Fabric Loader also accepts object entries and Class::member references.
        for (ModInitializer initializer : create(entrypoints, "main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        for (ClientModInitializer initializer : create(entrypoints, "client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        modMenuEntrypoints.addAll(create(entrypoints, "modmenu", ModMenuApi.class));
        // In this stub client commands are registered once at load, while Fabric API fires this
        // event when the client receives the command tree on joining a world.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    public void handle(String line) {
        String[] words = line.split(" ", 3);
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "join" -> client.field_1724 = new class_746();
            case "leave" -> client.field_1724 = null;
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    // In this stub a tick only fires the end-tick event, whereas the game runs a
                    // whole client tick first.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "key" -> {
                // As in the game, an open screen takes the keys instead of the key bindings.
                if (screen == null) {
                    for (class_304 keyBinding : KeyBindingHelper.KEY_BINDINGS) {
                        keyBinding.onKeyPressed(Character.toUpperCase(words[1].charAt(0)));
                    }
                }
            }
            case "modmenu" -> {
                for (ModMenuApi api : modMenuEntrypoints) {
                    client.method_1507(api.getModConfigScreenFactory().create(screen));
                }
            }
            case "render" -> screen.method_25394(new class_332(), 0, 0, 0);
            case "click" -> {
                if (widget(screen, words[1]) instanceof class_4185 button && button.field_22764 && button.field_22763) {
                    button.method_25306();
                }
            }
            case "type" -> {
                if (widget(screen, words[1]) instanceof class_342 field && field.field_22764) {
                    // In this stub typing replaces the whole text through setText, unlike the
                    // game, which inserts characters at the cursor of the focused field.
                    field.method_1852(words.length > 2 ? words[2] : "");
                }
            }
            case "esc" -> screen.method_25419();
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown line");
                }
                try {
                    dispatcher.execute(line.substring(1), commandSource);
                } catch (IllegalArgumentException e) {
                    commandSource.sendFeedback(class_2561.method_43470(e.getMessage()));
                }
            }
        }
    }

    private static class_339 widget(class_437 screen, String index) {
        return screen.method_25396().get(Integer.parseInt(index));
    }

    private static <T> List<T> create(JsonObject entrypoints, String name, Class<T> type)
            throws ReflectiveOperationException {
        List<T> instances = new ArrayList<>();
        if (entrypoints.has(name)) {
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                instances.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return instances;
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(
                Main.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
