/*
 * Tests key capture in two layers. keyCaptureStep is checked as a pure function of the held keys,
 * the keys gathered so far and a limit. KeyCodeSetButton and KeybindAssistChip get real key events
 * through the game's keyboard handler. Capture runs over several frames, so hold renders frames
 * with 25 ms pauses after each press before it releases all keys.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.ui.UiTestClient
import org.lwjgl.glfw.GLFW
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class KeyCaptureTest {
	private val ctrl = Keyboard.LEFT_CONTROL
	private val a = Keyboard.A

	@Test
	fun captureGathersKeysInPressOrderEndsOnReleaseAndEscCancels() {
		assertEquals(KeyCaptureStep.Holding(listOf(ctrl)), keyCaptureStep(listOf(ctrl), emptyList(), 3))
		// Gathered keys keep their press order. a is held after ctrl, so it is appended after ctrl
		// even though the held list names it first.
		assertEquals(KeyCaptureStep.Holding(listOf(ctrl, a)), keyCaptureStep(listOf(a, ctrl), listOf(ctrl), 3))
		assertEquals(KeyCaptureStep.Holding(listOf(ctrl, a)), keyCaptureStep(listOf(a), listOf(ctrl, a), 3), "a released key stays")
		// Once nothing is held and something was gathered, the step is Done.
		assertEquals(KeyCaptureStep.Done(listOf(ctrl, a)), keyCaptureStep(emptyList(), listOf(ctrl, a), 3))
		assertEquals(KeyCaptureStep.Holding(emptyList()), keyCaptureStep(emptyList(), emptyList(), 3), "waits for a key")
		// With a limit of 1, only ctrl is taken and a is dropped.
		assertEquals(KeyCaptureStep.Holding(listOf(ctrl)), keyCaptureStep(listOf(ctrl, a), emptyList(), 1))
		// Esc cancels even when keys are already gathered.
		assertEquals(KeyCaptureStep.Cancel, keyCaptureStep(listOf(Keyboard.ESCAPE), listOf(ctrl), 3))
	}

	private fun PresetScene.hold(vararg keys: KeyCode) {
		val keyboard = UiTestClient.mc.keyboardHandler
		keys.forEach {
			keyboard.keyPress(it.code, 0, GLFW.GLFW_PRESS, 0)
			frames(3, 25)
		}
		keys.forEach { keyboard.keyPress(it.code, 0, GLFW.GLFW_RELEASE, 0) }
	}

	@Test
	fun keyCodeButtonTakesTheReleasedKeyAndEscKeepsTheOldOne() {
		// Reading mc starts the shared client, whose keyboard handler both hold and the widgets
		// use.
		UiTestClient.mc
		var value: KeyCode = Keyboard.B
		PresetScene {
			var v by remember { mutableStateOf(value) }
			KeyCodeSetButton(v, { v = it; value = it })
		}.use { s ->
			s.click(s.clickables().first())
			s.hold(a)
			assertTrue(s.framesUntil { value == a })
			s.click(s.clickables().first())
			// Esc sent through the scene cancels the capture, so the later C does not replace a.
			s.key(Key.Escape)
			s.hold(Keyboard.C)
			s.frames(5, 25)
			assertEquals(a, value)
		}
	}

	@Test
	fun keybindChipWritesTheHeldCombinationInPlaceAndEscLeavesIt() {
		UiTestClient.mc
		val keybind = Keybind(listOf(Keyboard.B))
		PresetScene { KeybindAssistChip(keybind) }.use { s ->
			s.click(s.clickables().first())
			s.hold(ctrl, a)
			assertTrue(s.framesUntil { keybind.keys == listOf(ctrl, a) })
			s.click(s.clickables().first())
			// Here Esc arrives through the game's keyboard handler rather than the scene.
			s.hold(Keyboard.ESCAPE)
			s.hold(Keyboard.C)
			s.frames(5, 25)
			assertEquals(listOf(ctrl, a), keybind.keys)
			// The first line of the hover text joins the key names with " + ".
			assertEquals("Left Control + A", getHoverText(keybind).string.lines().first())
		}
	}
}
