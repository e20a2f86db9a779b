// Stand-in for Minecraft's net.minecraft.client.gui.components.ChatComponent: only the members this
// project calls. Chat lines are printed to standard output.
package net.minecraft.client.gui.components

import net.minecraft.network.chat.Component

/** The chat log. */
class ChatComponent {
	fun addClientSystemMessage(message: Component) {
		println("[chat] ${message.string}")
	}
}
