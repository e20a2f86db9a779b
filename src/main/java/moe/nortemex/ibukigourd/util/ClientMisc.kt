/*
 * Gives shorthand access to the Minecraft client instance and its font, sound, texture and
 * resource managers, plus helpers that open screens and send or show chat and overlay messages.
 * Each manager is fetched lazily, once, on first use.
 */
package moe.nortemex.ibukigourd.util

import androidx.compose.ui.unit.IntSize
import com.mojang.blaze3d.platform.Window
import moe.nortemex.ibukigourd.text.Literal
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.server.packs.resources.ReloadableResourceManager
import net.minecraft.server.packs.resources.ResourceManager

val mc: Minecraft by lazy { Minecraft.getInstance() }

inline val Window.size: IntSize get() = IntSize(this.width, this.height)

inline val Window.scaledSize: IntSize get() = IntSize(this.guiScaledWidth, this.guiScaledHeight)

val textRenderer by lazy { mc.font }

val soundManager by lazy { mc.soundManager }

val textureManager by lazy { mc.textureManager }

/**
 * The cast throws ClassCastException if the client's resource manager is not reloadable.
 */
val resourceManager by lazy { mc.resourceManager as ReloadableResourceManager }

inline fun <S : Screen> openScreen(screen: S): S = screen.apply { mc.setScreen(this) }

fun Minecraft.sendMessage(message: String) {
	player?.connection?.apply {
		// A leading slash marks a command, so "/time set day" is sent as the command "time set
		// day"; with no player connection nothing is sent.
		if (message.startsWith("/")) {
			sendCommand(message.substring(1))
		} else {
			sendChat(message)
		}
	}
}

fun Minecraft.chatMessage(message: Component) {
	gui.chat.addClientSystemMessage(message)
	narrator.saySystemChatQueued(message)
}

fun Minecraft.chatMessage(message: String) {
	this.chatMessage(Literal(message))
}

fun Minecraft.overlayMessage(message: Component, tinted: Boolean = false) {
	gui.setOverlayMessage(message, tinted)
}

fun Minecraft.overlayMessage(message: String, tinted: Boolean = false) {
	gui.setOverlayMessage(Literal(message), tinted)
}

fun getResourceManager(): ResourceManager = resourceManager
