// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: only the members this
// project calls. There is no server connection: what would be sent is printed.
package net.minecraft.client.multiplayer

import net.minecraft.client.gui.screens.Screen

/** The connection to the server. */
class ClientPacketListener {
	fun sendChat(message: String) {
		println("[chat] <Player> $message")
	}

	fun sendCommand(command: String) {
		println("[command] /$command")
	}

	fun sendUnattendedCommand(command: String, screen: Screen?) {
		sendCommand(command)
	}
}
