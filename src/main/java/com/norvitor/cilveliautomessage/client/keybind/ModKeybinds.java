/*
 * Defines two client key bindings, one to open the menu (default M) and one to toggle sending
 * (default N), and polls them once per client tick. register must run before handleTick, because
 * handleTick reads the static fields that register fills in.
 */
package com.norvitor.cilveliautomessage.client.keybind;

import com.norvitor.cilveliautomessage.client.screen.AutoMessageScreen;
import com.norvitor.cilveliautomessage.config.ModConfig;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class ModKeybinds {

    /**
     * Null until register runs.
     */
    public static class_304 OPEN_MENU;
    public static class_304 TOGGLE;

    private ModKeybinds() {
    }

    public static void register() {
        OPEN_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cilveli-automessage.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_M,
                "category.cilveli-automessage"
        ));

        TOGGLE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cilveli-automessage.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_N,
                "category.cilveli-automessage"
        ));
    }

    public static void handleTick(class_310 client) {
        // Keeps looping while the press check reports true, so several presses in one tick are
        // each handled.
        while (OPEN_MENU.method_1436()) {
            client.method_1507(new AutoMessageScreen());
        }

        while (TOGGLE.method_1436()) {
            // With no messages the toggle is refused: the player gets a notice, if there is one,
            // and the press is dropped without touching the manager or the config.
            if (ModConfig.get().messages.isEmpty()) {
                // The player can be absent, and the message is then skipped.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43471("command.cilveli-automessage.no_messages"), false);
                }
                continue;
            }
            AutoMessageManager.toggle();
            // Goes through saveIfDirty right after each accepted toggle so the new state is
            // stored.
            ModConfig.saveIfDirty();
            if (client.field_1724 != null) {
                client.field_1724.method_7353(AutoMessageManager.getStatusText(), true);
            }
        }
    }
}
