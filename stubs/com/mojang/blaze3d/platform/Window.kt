// Stand-in for Minecraft's com.mojang.blaze3d.platform.Window: only the members this project calls.
// It opens a real GLFW window (hidden, no GL context) so GLFW callbacks, clipboard and cursor calls work.
package com.mojang.blaze3d.platform

import org.lwjgl.glfw.GLFW.*
import org.lwjgl.glfw.GLFWErrorCallback
import kotlin.math.ceil

/**
 * The game window: its size in pixels, the GUI scale and the GUI-scaled size.
 *
 * [requestedScale] 0 picks the largest scale that keeps the GUI at least 320×240, as the game's "Auto".
 */
class Window(width: Int, height: Int, title: String, private val requestedScale: Int = 0) {
	private val handle: Long

	var width: Int = width
		private set
	var height: Int = height
		private set

	/** Pixels per GUI unit. */
	var guiScale: Int = 1
		private set

	val guiScaledWidth: Int get() = ceil(width.toDouble() / guiScale).toInt()
	val guiScaledHeight: Int get() = ceil(height.toDouble() / guiScale).toInt()

	init {
		GLFWErrorCallback.createPrint(System.err).set()
		check(glfwInit()) { "GLFW could not start (is a display set? run under xvfb-run)" }
		glfwDefaultWindowHints()
		glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE)
		glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API)
		handle = glfwCreateWindow(width, height, title, 0L, 0L)
		check(handle != 0L) { "GLFW could not open a window" }
		updateGuiScale()
	}

	/** The GLFW window pointer. */
	fun handle(): Long = handle

	/** Sets the pixel size (as a framebuffer resize would) and recomputes the GUI scale. */
	fun setSize(width: Int, height: Int) {
		this.width = width
		this.height = height
		glfwSetWindowSize(handle, width, height)
		updateGuiScale()
	}

	private fun updateGuiScale() {
		var scale = 1
		while (scale != requestedScale && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++
		guiScale = scale
	}

	fun close() {
		glfwDestroyWindow(handle)
		glfwTerminate()
	}
}
