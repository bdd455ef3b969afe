/*
 * Registers a client-side "automessage" command whose bare form and "status" subcommand both
 * report the current state, while start, stop and toggle switch auto messages on or off through
 * AutoMessageManager and persist the change through ModConfig. Each handler sends one translated
 * feedback line to the command source and returns a Brigadier result code.
 */
package com.norvitor.cilveliautomessage.command;

import com.norvitor.cilveliautomessage.config.ModConfig;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

public final class AutoMessageCommand {

    private AutoMessageCommand() {
    }

    public static void registerClient() {
        // The command tree is added only when ClientCommandRegistrationCallback fires, so
        // registerClient has to be called before that event for the command to exist.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("automessage")
                        .executes(AutoMessageCommand::status)
                        .then(ClientCommandManager.literal("start")
                                .executes(AutoMessageCommand::start))
                        .then(ClientCommandManager.literal("stop")
                                .executes(AutoMessageCommand::stop))
                        .then(ClientCommandManager.literal("toggle")
                                .executes(AutoMessageCommand::toggle))
                        .then(ClientCommandManager.literal("status")
                                .executes(AutoMessageCommand::status))
                )
        );
    }

    private static int start(CommandContext<FabricClientCommandSource> ctx) {
        // Returns 0, which Brigadier treats as no success, and leaves the enabled flag untouched
        // when there is nothing to send.
        if (ModConfig.get().messages.isEmpty()) {
            ctx.getSource().sendFeedback(class_2561.method_43471("command.cilveli-automessage.no_messages"));
            return 0;
        }
        AutoMessageManager.setEnabled(true);
        ctx.getSource().sendFeedback(class_2561.method_43471("command.cilveli-automessage.started"));
        return Command.SINGLE_SUCCESS;
    }

    private static int stop(CommandContext<FabricClientCommandSource> ctx) {
        // setEnabled(false) only marks the config dirty without writing, so stop saves explicitly
        // to persist the off state.
        AutoMessageManager.setEnabled(false);
        ModConfig.save();
        ctx.getSource().sendFeedback(class_2561.method_43471("command.cilveli-automessage.stopped"));
        return Command.SINGLE_SUCCESS;
    }

    private static int toggle(CommandContext<FabricClientCommandSource> ctx) {
        AutoMessageManager.toggle();
        // When toggling turns sending on, setEnabled has already saved and cleared the dirty flag,
        // so this call only writes in the off case.
        ModConfig.saveIfDirty();
        ctx.getSource().sendFeedback(AutoMessageManager.getStatusText());
        return Command.SINGLE_SUCCESS;
    }

    private static int status(CommandContext<FabricClientCommandSource> ctx) {
        ModConfig.ConfigData cfg = ModConfig.get();
        // Arguments fill the status translation in order: on/off label, interval, message count
        // and seconds left, the last rounded down from ticks, e.g. 59 ticks left shows 2.
        ctx.getSource().sendFeedback(class_2561.method_43469(
                "command.cilveli-automessage.status",
                cfg.enabled ? "§aAçık" : "§cKapalı",
                cfg.intervalSeconds,
                cfg.messages.size(),
                AutoMessageManager.getRemainingSeconds()
        ));
        return Command.SINGLE_SUCCESS;
    }
}
