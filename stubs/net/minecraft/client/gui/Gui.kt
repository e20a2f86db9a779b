// Stand-in for Minecraft's net.minecraft.client.gui.Gui (the in-game HUD): only the members this project
// calls. The overlay (action bar) message is printed and shown above the hotbar area for 3 seconds.
package net.minecraft.client.gui

import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.network.chat.Component

/** The HUD: chat and the overlay message. */
class Gui {
	val chat = ChatComponent()
	private var overlayMessage: Component? = null
	private var overlayTime = 0

	fun setOverlayMessage(message: Component, tinted: Boolean) {
		println("[overlay] ${message.string}")
		// tinted is ignored; the game cycles the message's colour.
		overlayMessage = message
		overlayTime = 60
	}

	fun tick() {
		if (overlayTime > 0 && --overlayTime == 0) overlayMessage = null
	}

	/** Draws the HUD parts the stand-in has: the overlay message. */
	fun extractRenderState(g: GuiGraphicsExtractor) {
		val message = overlayMessage?.string ?: return
		val font = net.minecraft.client.Minecraft.getInstance().font
		g.text(font, message, (g.guiWidth() - font.width(message)) / 2, g.guiHeight() - 68, -1, true)
	}
}
