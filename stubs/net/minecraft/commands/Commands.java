// Stand-in for Minecraft's net.minecraft.commands.Commands: only the members this project calls.
package net.minecraft.commands;

/** Command helpers. */
public class Commands {
	/** Which environment commands are registered for. */
	public enum CommandSelection {
		INTEGRATED
	}

	/** Drops one leading slash. */
	public static String trimOptionalPrefix(String command) {
		return command.startsWith("/") ? command.substring(1) : command;
	}
}
