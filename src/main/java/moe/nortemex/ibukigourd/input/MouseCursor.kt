package moe.nortemex.ibukigourd.input

import moe.nortemex.ibukigourd.util.mc
import org.lwjgl.glfw.GLFW

/** The GLFW standard cursors of the game window. */
object MouseCursor {

	/**
	 * The constructor is internal, so only the shapes below exist; each holds one GLFW cursor once
	 * it is first used.
	 */
	class StandardCursor internal constructor(private val shape: Int) {
		// Created on first use, when GLFW is up.
		private val handle by lazy { GLFW.glfwCreateStandardCursor(shape) }

		/** Shows this cursor over the game window. */
		fun apply() = GLFW.glfwSetCursor(mc.window.handle(), handle)
	}

	/**
	 * Building these makes no GLFW call; the handle is created on the first apply.
	 */
	val arrowCursor = StandardCursor(GLFW.GLFW_ARROW_CURSOR)

	val ibeamCursor = StandardCursor(GLFW.GLFW_IBEAM_CURSOR)

	val crosshairCursor = StandardCursor(GLFW.GLFW_CROSSHAIR_CURSOR)

	val pointingHandCursor = StandardCursor(GLFW.GLFW_HAND_CURSOR)

	/** Back to the arrow. */
	fun reset() = arrowCursor.apply()
}
