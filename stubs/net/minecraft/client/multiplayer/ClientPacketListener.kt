// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: only the members this
// project calls. There is no server connection: what would be sent is printed.
package net.minecraft.client.multiplayer

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.client.gui.screens.Screen
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.SharedSuggestionProvider

/** The connection to the server. */
class ClientPacketListener {
	private val commandBuildContext: CommandBuildContext = object : CommandBuildContext {}

	/** The command tree the client knows (suggestions, client-side commands). */
	var commands = CommandDispatcher<SharedSuggestionProvider>()
		private set

	/** The server sent its command tree (on joining): the client's dispatcher is built anew. */
	fun handleCommands() {
		commands = CommandDispatcher()
	}

	fun sendChat(message: String) {
		// Only printed here; the game sends chat and commands to the server.
		println("[chat] <Player> $message")
	}

	fun sendCommand(command: String) {
		println("[command] /$command")
	}

	fun sendUnattendedCommand(command: String, screen: Screen?) {
		sendCommand(command)
	}
}
