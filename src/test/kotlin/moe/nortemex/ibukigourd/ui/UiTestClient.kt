package moe.nortemex.ibukigourd.ui

import java.nio.file.Files
import moe.nortemex.ibukigourd.render.extension.state.IGBlitRenderState
import moe.nortemex.ibukigourd.IbukiGourdClient
import net.minecraft.client.Minecraft
import net.minecraft.client.main.Main
import org.lwjgl.glfw.GLFW

/** The stand-in client with the mod loaded, shared by the tests (one per JVM). */
object UiTestClient {
	val mc: Minecraft by lazy {
		// Started on first use. Every test in the JVM then shares this client and its temporary
		// game directory.
		Main.start(listOf(IbukiGourdClient::class.java.name), null, Files.createTempDirectory("ig-ui-test").toFile(), 320, 240, 2)
	}

	/** Window size in pixels. */
	val width get() = mc.window.width
	val height get() = mc.window.height

	/** Extracts [n] GUI frames. */
	fun frames(n: Int = 2) = repeat(n) { mc.extractFrame(0f) }

	/** The Compose surfaces blitted in the last frame, the screen's first and the overlay's last. */
	val surfaces get() = mc.guiRenderState.elements.filterIsInstance<IGBlitRenderState>()

	/** Pixel (window coordinates, ARGB) of the screen's Compose surface in the last frame. */
	fun surfacePixel(x: Int, y: Int): Int = surfaces.first().textureSetup().texure0().image().getPixel(x, y)

	/** A click (left unless [button] says otherwise) at window pixel (x, y). */
	fun click(x: Double, y: Double, button: Int = GLFW.GLFW_MOUSE_BUTTON_LEFT) {
		mc.mouseHandler.onMove(x, y)
		// A frame runs between the move and the press so the press lands where the pointer already
		// is.
		mc.extractFrame(0f)
		mc.mouseHandler.onButton(button, GLFW.GLFW_PRESS, 0)
		mc.mouseHandler.onButton(button, GLFW.GLFW_RELEASE, 0)
		frames()
	}

	/** Types [text] through the window's current GLFW character callback, as GLFW would. */
	fun type(text: String) {
		val handle = mc.window.handle()
		// GLFW returns the previous callback when a new one is set. Setting null and then putting
		// the old one back reads it without changing anything.
		val callback = GLFW.glfwSetCharCallback(handle, null)
		GLFW.glfwSetCharCallback(handle, callback)
		// Each UTF-16 char is sent as its own code point, so a character outside the BMP would
		// arrive as two surrogate halves.
		text.forEach { callback!!.invoke(handle, it.code) }
		frames()
	}

	/** A key press and release through the keyboard handler. */
	fun key(key: Int) {
		mc.keyboardHandler.keyPress(key, 0, GLFW.GLFW_PRESS, 0)
		mc.keyboardHandler.keyPress(key, 0, GLFW.GLFW_RELEASE, 0)
		frames()
	}

	/** Renders frames until [done] or [timeoutMs] passes (animations run on real time). */
	fun framesUntil(timeoutMs: Long = 3000, done: () -> Boolean): Boolean {
		// Uses wall-clock time because animations advance on real time, not on frame count.
		val end = System.currentTimeMillis() + timeoutMs
		while (System.currentTimeMillis() < end) {
			mc.extractFrame(0f)
			if (done()) return true
			Thread.sleep(10)
		}
		// Checks once more after the deadline, so a timeout of zero or less still reports the
		// current state.
		return done()
	}
}
