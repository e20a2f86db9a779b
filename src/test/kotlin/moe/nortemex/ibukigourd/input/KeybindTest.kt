/*
 * Drives the real Minecraft keyboard and mouse handlers with GLFW codes and checks which keybinds
 * registered with InputHandler fire. A keybind should fire once per press, only in its
 * environment, only with matching modifiers, and not when its mouse press is cancelled. A toggle
 * keybind's key should flip its config item. The tests also check key code serialisation. Every
 * test instance uses the one client and closes any screen first, so keybinds start in the in-game
 * environment.
 */
package moe.nortemex.ibukigourd.input

import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.event.events.client.input.MouseEvent
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import net.minecraft.client.Minecraft
import org.lwjgl.glfw.GLFW.*
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class KeybindTest {
	/**
	 * With no screen open, keybinds built without an explicit environment fire, as the first test
	 * shows.
	 */
	private val mc = Minecraft.getInstance().also { it.setScreen(null) }

	/**
	 * Presses every key in order, then releases them in reverse order, like holding a chord.
	 */
	private fun tap(vararg keys: Int) {
		keys.forEach { mc.keyboardHandler.keyPress(it, 0, GLFW_PRESS, 0) }
		keys.reversed().forEach { mc.keyboardHandler.keyPress(it, 0, GLFW_RELEASE, 0) }
	}

	@Test
	fun `a key press in game fires the registered keybind once and not an unregistered one`() {
		val fired = mutableListOf<String>()
		InputHandler.register(Keybind(listOf(Keyboard.J)) { fired += "registered" })
		// This keybind is built but never registered, so the handler never runs its action.
		Keybind(listOf(Keyboard.J)) { fired += "unregistered" }

		mc.keyboardHandler.keyPress(GLFW_KEY_J, 0, GLFW_PRESS, 0)
		assertTrue(InputHandler.isKeyHeld(Keyboard.J))
		// The repeat and the release do not fire the keybind again; only the press counts.
		mc.keyboardHandler.keyPress(GLFW_KEY_J, 0, GLFW_REPEAT, 0)
		mc.keyboardHandler.keyPress(GLFW_KEY_J, 0, GLFW_RELEASE, 0)

		assertEquals(listOf("registered"), fired)
	}

	@Test
	fun `keybinds honour their environment and the held modifiers`() {
		val fired = mutableListOf<String>()
		InputHandler.register(Keybind(listOf(Keyboard.U), KeyEnvironment.InGui) { fired += "gui U" })
		InputHandler.register(Keybind(listOf(Keyboard.O)) { fired += "O" })
		InputHandler.register(Keybind(listOf(Keyboard.LEFT_CONTROL, Keyboard.O)) { fired += "Ctrl+O" })

		// U with no screen open does not fire the InGui keybind, and with Ctrl held only Ctrl+O
		// fires, not plain O. O alone then fires O, and U fires once pauseGame has opened a
		// screen.
		tap(GLFW_KEY_U)
		tap(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_O)
		tap(GLFW_KEY_O)
		mc.pauseGame()
		tap(GLFW_KEY_U)
		mc.setScreen(null)

		assertEquals(listOf("Ctrl+O", "O", "gui U"), fired)
	}

	@Test
	fun `a cancelled mouse press does not reach the keybinds`() {
		var cancel = true
		// This listener is registered on the shared MouseEvent.Pressed and stays there, so the
		// flag switches it off for the second press.
		MouseEvent.Pressed.register { if (cancel) it.cancel() }
		var fired = 0
		InputHandler.register(Keybind(listOf(MouseButton.BUTTON_8)) { fired++ })

		mc.mouseHandler.onButton(GLFW_MOUSE_BUTTON_8, GLFW_PRESS, 0)
		mc.mouseHandler.onButton(GLFW_MOUSE_BUTTON_8, GLFW_RELEASE, 0)
		cancel = false
		mc.mouseHandler.onButton(GLFW_MOUSE_BUTTON_8, GLFW_PRESS, 0)
		mc.mouseHandler.onButton(GLFW_MOUSE_BUTTON_8, GLFW_RELEASE, 0)

		// Only the second, uncancelled press reaches the keybind.
		assertEquals(1, fired)
	}

	@Test
	fun `a toggle keybind's key flips enabled, calls onSwitch and notifies`() {
		// Any fresh directory will do, since the manager needs somewhere to keep its file.
		ConfigManager.gameDirectory = Files.createTempDirectory("toggle")
		val switched = mutableListOf<Boolean>()
		// onSwitch records the new enabled state, so starting from false the two taps give true
		// and then false.
		val toggle = ConfigToggleKeybind("toggle", false, Keybind(listOf(Keyboard.Y))) { switched += it.enabled }
		val manager = object : ConfigManager("toggletest") {}
		manager.add(toggle)
		manager.load()
		val notified = mutableListOf<Boolean>()
		toggle.observe { notified += it.enabled }

		tap(GLFW_KEY_Y)
		tap(GLFW_KEY_Y)

		assertEquals(listOf(true, false), switched)
		// Each flip also notifies observers with the same states.
		assertEquals(listOf(true, false), notified)
		// untranslated keys show as themselves: "<parent> → <item>"
		assertEquals("toggletest.config → toggletest.config.toggle", toggle.keybind.name.string)
	}

	@Test
	fun `key codes round trip by translation key and unknown ones fail`() {
		(Keyboard.entries + MouseButton.entries).forEach {
			// Every key and mouse button round trips through serialisation and through its numeric
			// code.
			assertEquals<KeyCode>(it, KeyCode.deserialization(KeyCode.serialization(it)).getOrThrow())
			assertEquals<KeyCode>(it, KeyCode.fromCode(it.code))
		}
		// An unmapped code gives Keyboard.UNKNOWN rather than failing.
		assertEquals<KeyCode>(Keyboard.UNKNOWN, KeyCode.fromCode(1000))
		// An unknown translation key gives a failed result, and an array in place of a primitive
		// fails with DeserializationException.
		assertTrue(KeyCode.deserialization(SerializePrimitive("key.keyboard.nope")).isFailure)
		assertIs<DeserializationException>(KeyCode.deserialization(SerializeArray()).exceptionOrNull())
		// The pattern is the bare number 32, and SPACE is the only key expected to match it.
		assertEquals(listOf<KeyCode>(Keyboard.SPACE), (Keyboard.entries + MouseButton.entries).filter { it.matched(Regex("^32$")) })
	}
}
