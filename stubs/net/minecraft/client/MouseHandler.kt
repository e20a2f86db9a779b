// Stand-in for Minecraft's net.minecraft.client.MouseHandler: only the members this project calls, plus
// the mouse input steps the game takes (from GLFW callbacks or the host's script).
package net.minecraft.client

import net.minecraft.client.input.MouseButtonEvent
import org.lwjgl.glfw.GLFW.*

/** Mouse position (window pixels), buttons and wheel. */
class MouseHandler(private val minecraft: Minecraft) {
	private var xpos = 0.0
	private var ypos = 0.0
	private var activeButton = -1
	private var lastClickButton = -1
	private var lastClickTime = 0L

	/** Installs the GLFW mouse callbacks, as the game does at start. */
	fun setup() {
		val handle = minecraft.window.handle()
		glfwSetMouseButtonCallback(handle) { _, button, action, mods -> onButton(button, action, mods) }
		glfwSetCursorPosCallback(handle) { _, x, y -> onMove(x, y) }
		glfwSetScrollCallback(handle) { _, dx, dy -> onScroll(dx, dy) }
	}

	fun xpos(): Double = xpos

	fun ypos(): Double = ypos

	private val guiX get() = xpos * minecraft.window.guiScaledWidth / minecraft.window.width
	private val guiY get() = ypos * minecraft.window.guiScaledHeight / minecraft.window.height

	/** A button press or release ([action] GLFW_PRESS or GLFW_RELEASE) at the current position. */
	fun onButton(button: Int, action: Int, modifiers: Int) {
		val pressed = action == GLFW_PRESS
		val event = MouseButtonEvent(guiX, guiY, button)
		val screen = minecraft.screen
		if (pressed) {
			val now = System.currentTimeMillis()
			// a second press of the same button within 250 ms is a double click, as in the game
			val doubleClick = button == lastClickButton && now - lastClickTime < 250
			lastClickButton = button
			lastClickTime = now
			activeButton = button
			screen?.mouseClicked(event, doubleClick)
		} else {
			if (button == activeButton) activeButton = -1
			screen?.mouseReleased(event)
		}
	}

	/** The cursor moved to (x, y) window pixels: a move, and a drag while a button is held. */
	fun onMove(x: Double, y: Double) {
		// Only the position is stored; the game also passes moves, and drags while a button is
		// held, to the open screen.
		xpos = x
		ypos = y
	}

	/** The wheel turned by (dx, dy) notches. */
	fun onScroll(dx: Double, dy: Double) {
		minecraft.screen?.mouseScrolled(guiX, guiY, dx, dy)
	}
}
