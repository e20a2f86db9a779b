// Stand-in for Minecraft's net.minecraft.client.KeyboardHandler: only the members this project calls, plus
// the key and character input steps the game takes (from GLFW callbacks or the host's script).
package net.minecraft.client

import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import org.lwjgl.glfw.GLFW.*

/** Keyboard input and the clipboard. */
class KeyboardHandler(private val minecraft: Minecraft) {
	/** Installs the GLFW key and character callbacks, as the game does at start. */
	fun setup() {
		val handle = minecraft.window.handle()
		glfwSetKeyCallback(handle) { _, key, scancode, action, mods -> keyPress(key, scancode, action, mods) }
		glfwSetCharCallback(handle) { _, codepoint -> charTyped(codepoint, 0) }
	}

	/**
	 * A key event from GLFW ([action] GLFW_PRESS, GLFW_REPEAT or GLFW_RELEASE): goes to the open
	 * screen; in game, Escape opens the game menu.
	 */
	fun keyPress(key: Int, scancode: Int, action: Int, modifiers: Int) {
		// Unlike the game, key bindings, F3 combinations and screenshots are not handled here.
		val event = KeyEvent(key, scancode, modifiers)
		val screen = minecraft.screen
		if (screen != null) {
			if (action == GLFW_RELEASE) screen.keyReleased(event) else screen.keyPressed(event)
		} else if (action == GLFW_PRESS && key == GLFW_KEY_ESCAPE) {
			minecraft.pauseGame()
		}
	}

	/** A typed character: goes to the open screen. */
	fun charTyped(codepoint: Int, modifiers: Int) {
		minecraft.screen?.charTyped(CharacterEvent(codepoint, modifiers))
	}

	fun getClipboard(): String = glfwGetClipboardString(minecraft.window.handle()) ?: ""

	fun setClipboard(text: String) {
		glfwSetClipboardString(minecraft.window.handle(), text)
	}
}
