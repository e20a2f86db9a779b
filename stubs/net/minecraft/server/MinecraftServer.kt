// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: a plain (integrated) server with no world that
// the host starts and stops.
package net.minecraft.server

import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.Commands

/** The (integrated) server. */
class MinecraftServer {
	lateinit var commands: Commands
		private set

	/** Sets the server up: its commands are built here. */
	fun initServer() {
		commands = Commands(Commands.CommandSelection.INTEGRATED, object : CommandBuildContext {})
	}

	/** Saves what it holds (there is no world to save). */
	fun saveEverything() {}

	/** Shuts the server down, with a last save. */
	fun stopServer() {
		saveEverything()
	}
}
