/*
 * Client entry point: registers the key bindings, the client command and the manager's own tick
 * hook, then adds an end-of-tick listener. On every tick that listener handles key presses first.
 * Then, if the current screen is the auto-message screen, it advances that screen's blink counter.
 */
package com.norvitor.cilveliautomessage.client;

import com.norvitor.cilveliautomessage.client.keybind.ModKeybinds;
import com.norvitor.cilveliautomessage.client.screen.AutoMessageScreen;
import com.norvitor.cilveliautomessage.command.AutoMessageCommand;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class CilveliAutoMessageClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModKeybinds.register();
        AutoMessageCommand.registerClient();
        AutoMessageManager.registerClientTick();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ModKeybinds.handleTick(client);
            // Only an open screen of this type gets the tick, so its counter stops while it is
            // closed.
            if (client.field_1755 instanceof AutoMessageScreen screen) {
                screen.onClientTick();
            }
        });
    }
}
