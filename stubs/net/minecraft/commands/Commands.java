// Stand-in for Minecraft's net.minecraft.commands.Commands: only the members this project calls.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

/** The server's command tree, built for one environment. */
public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/**
	 * Both arguments are ignored and no commands are registered, unlike the game, which registers
	 * its built-in commands here.
	 */
	public Commands(CommandSelection selection, CommandBuildContext context) {
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/** Which environment commands are registered for. */
	public enum CommandSelection {
		INTEGRATED
	}

	/** Drops one leading slash. */
	public static String trimOptionalPrefix(String command) {
		return command.startsWith("/") ? command.substring(1) : command;
	}
}
