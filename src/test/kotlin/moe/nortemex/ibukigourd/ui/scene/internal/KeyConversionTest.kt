/*
 * Checks that GLFW key codes map to AWT virtual keys and that a game KeyEvent becomes a Compose
 * key event carrying its modifier flags.
 */
package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import java.awt.event.KeyEvent.VK_A
import java.awt.event.KeyEvent.VK_ENTER
import java.awt.event.KeyEvent.VK_QUOTE
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.client.input.KeyEvent
import org.lwjgl.glfw.GLFW.*

class KeyConversionTest {
	@Test
	fun glfwKeysBecomeAwtKeysWithModifiers() {
		assertEquals(VK_A, glfwKeyToAwtKey(GLFW_KEY_A))
		// Apostrophe differs between GLFW and AWT, keypad Enter folds into Enter.
		assertEquals(VK_QUOTE, glfwKeyToAwtKey(GLFW_KEY_APOSTROPHE))
		assertEquals(VK_ENTER, glfwKeyToAwtKey(GLFW_KEY_KP_ENTER))
		// A GLFW key with no AWT counterpart maps to 0.
		assertEquals(0, glfwKeyToAwtKey(GLFW_KEY_WORLD_1))
		// The third argument holds GLFW modifier bits; OR-ing Control and Super must set both Ctrl
		// and Meta, while the unset Shift bit leaves Shift false.
		val event = KeyEvent(GLFW_KEY_A, 0, GLFW_MOD_CONTROL or GLFW_MOD_SUPER).asCompose(KeyEventType.KeyDown)
		assertEquals(Key.A, event.key)
		assertTrue(event.isCtrlPressed && event.isMetaPressed)
		assertFalse(event.isShiftPressed)
	}
}
