/*
 * Converts Minecraft mouse and keyboard callbacks into Compose scene events. Positions are
 * multiplied by the scale stored in the shared SceneContext, which is read again at each call.
 * Scroll deltas are doubled, the vertical one is negated, and both go through the config scroll
 * multiplier. Keys are mapped from GLFW to AWT codes by glfwKeyToAwtKey and wrapped in Compose key
 * events with modifier flags. When the scene does not handle a Backspace press, the key is turned
 * into a text edit command instead.
 */
package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.text.input.BackspaceCommand
import moe.nortemex.ibukigourd.mod.config.IGConfig
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.KeyEventType as ComposeKeyEventType
import java.awt.event.KeyEvent.*
import org.lwjgl.glfw.GLFW.*

/**
 * Translates Minecraft input events (mouse / keyboard) into Compose pointer
 * and key events and forwards them to [ctx].scene.
 */
internal class SceneInputBridge(private val ctx: SceneContext) {

    // Sends a Press at the scaled position: with scale 2, a click at (10.5, 4) reaches the scene
    // at (21, 8). The Minecraft button index is passed straight to PointerButton.
    fun mouseClicked(event: MouseButtonEvent): Boolean {
        ctx.scene.sendPointerEvent(
            PointerEventType.Press,
            Offset((event.x() * scale).toFloat(), (event.y() * scale).toFloat()),
            button = PointerButton(event.button())
        )
        // Always reports the click as consumed, whether or not any composable reacted.
        return true
    }

    // Uses the same scaling and button as mouseClicked, so Compose can pair the Release with its
    // Press.
    fun mouseReleased(event: MouseButtonEvent): Boolean {
        ctx.scene.sendPointerEvent(
            PointerEventType.Release,
            Offset((event.x() * scale).toFloat(), (event.y() * scale).toFloat()),
            button = PointerButton(event.button())
        )
        return true
    }

    // With scrollY = 1 and scrollX = 0, the delta before the multiplier is (0, -2).
    fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean {
        ctx.scene.sendPointerEvent(
            eventType = PointerEventType.Scroll,
            position = Offset((mouseX * scale).toFloat(), (mouseY * scale).toFloat()),
            scrollDelta = Offset(
                IGConfig.Gui.Scroller.applyScrollMultiplier(scrollX.toFloat() * 2),
                IGConfig.Gui.Scroller.applyScrollMultiplier(-scrollY.toFloat() * 2),
            ),
            button = PointerButton.Tertiary,
        )
        return true
    }

    // The scene gets the KeyDown first. Only when it declines does the Backspace fallback run.
    fun keyPressed(event: KeyEvent): Boolean {
        val composeKeyEvent = event.asCompose(KeyEventType.KeyDown)
        if (ctx.scene.sendKeyEvent(composeKeyEvent)) {
            return true
        }
        // 场景未处理 Backspace（GLFW 键码 259）时，直接向文本输入管道发送删除命令
        if (event.key() == GLFW_KEY_BACKSPACE) {
            // If inputCommandSink is null the command is skipped, yet the key is still reported as
            // handled.
            ctx.platformContext.inputCommandSink?.invoke(listOf(BackspaceCommand()))
            return true
        }
        // Other unhandled keys return false so Minecraft can process them itself.
        return false
    }

    // Release has no Backspace fallback. The scene's answer is returned as is.
    fun keyReleased(event: KeyEvent): Boolean =
        ctx.scene.sendKeyEvent(event.asCompose(KeyEventType.KeyUp))

    // A getter rather than a stored copy, so a scale change takes effect on the next event.
    private inline val scale: Float get() = ctx.scale
}

// =============================================================================
// Key code conversion between GLFW and AWT
// =============================================================================

/**
 * GLFW 键码 → java.awt.event.KeyEvent.VK_*，未映射的键返回 0
 */
internal fun glfwKeyToAwtKey(glfwKey: Int): Int = when (glfwKey) {
	// The result becomes the Compose Key in asCompose. For example, GLFW_KEY_UP yields VK_UP.
	GLFW_KEY_UP -> VK_UP
	GLFW_KEY_DOWN -> VK_DOWN
	GLFW_KEY_LEFT -> VK_LEFT
	GLFW_KEY_RIGHT -> VK_RIGHT
	GLFW_KEY_HOME -> VK_HOME
	GLFW_KEY_END -> VK_END
	GLFW_KEY_PAGE_UP -> VK_PAGE_UP
	GLFW_KEY_PAGE_DOWN -> VK_PAGE_DOWN
	GLFW_KEY_INSERT -> VK_INSERT
	GLFW_KEY_DELETE -> VK_DELETE
	GLFW_KEY_BACKSPACE -> VK_BACK_SPACE
	GLFW_KEY_TAB -> VK_TAB
	GLFW_KEY_ENTER -> VK_ENTER
	// Both Enter keys give VK_ENTER, so Compose cannot tell them apart.
	GLFW_KEY_KP_ENTER -> VK_ENTER
	GLFW_KEY_ESCAPE -> VK_ESCAPE

	GLFW_KEY_APOSTROPHE -> VK_QUOTE
	GLFW_KEY_GRAVE_ACCENT -> VK_BACK_QUOTE

	// Left and right modifier keys collapse into one AWT code, so which side was pressed is lost.
	GLFW_KEY_RIGHT_SHIFT, GLFW_KEY_LEFT_SHIFT -> VK_SHIFT
	GLFW_KEY_RIGHT_CONTROL, GLFW_KEY_LEFT_CONTROL -> VK_CONTROL
	GLFW_KEY_RIGHT_ALT, GLFW_KEY_LEFT_ALT -> VK_ALT
	// Super maps to VK_META, matching asCompose, which sets isMetaPressed from GLFW_MOD_SUPER.
	GLFW_KEY_RIGHT_SUPER, GLFW_KEY_LEFT_SUPER -> VK_META

	GLFW_KEY_CAPS_LOCK -> VK_CAPS_LOCK
	GLFW_KEY_SCROLL_LOCK -> VK_SCROLL_LOCK
	GLFW_KEY_NUM_LOCK -> VK_NUM_LOCK
	GLFW_KEY_PRINT_SCREEN -> VK_PRINTSCREEN
	GLFW_KEY_PAUSE -> VK_PAUSE

	// F1 to F24 map one-to-one onto their AWT counterparts.
	GLFW_KEY_F1 -> VK_F1
	GLFW_KEY_F2 -> VK_F2
	GLFW_KEY_F3 -> VK_F3
	GLFW_KEY_F4 -> VK_F4
	GLFW_KEY_F5 -> VK_F5
	GLFW_KEY_F6 -> VK_F6
	GLFW_KEY_F7 -> VK_F7
	GLFW_KEY_F8 -> VK_F8
	GLFW_KEY_F9 -> VK_F9
	GLFW_KEY_F10 -> VK_F10
	GLFW_KEY_F11 -> VK_F11
	GLFW_KEY_F12 -> VK_F12
	GLFW_KEY_F13 -> VK_F13
	GLFW_KEY_F14 -> VK_F14
	GLFW_KEY_F15 -> VK_F15
	GLFW_KEY_F16 -> VK_F16
	GLFW_KEY_F17 -> VK_F17
	GLFW_KEY_F18 -> VK_F18
	GLFW_KEY_F19 -> VK_F19
	GLFW_KEY_F20 -> VK_F20
	GLFW_KEY_F21 -> VK_F21
	GLFW_KEY_F22 -> VK_F22
	GLFW_KEY_F23 -> VK_F23
	GLFW_KEY_F24 -> VK_F24

	// Keypad digits get VK_NUMPAD codes rather than digit codes, so keypad 1 and top-row 1 stay
	// distinct.
	GLFW_KEY_KP_0 -> VK_NUMPAD0
	GLFW_KEY_KP_1 -> VK_NUMPAD1
	GLFW_KEY_KP_2 -> VK_NUMPAD2
	GLFW_KEY_KP_3 -> VK_NUMPAD3
	GLFW_KEY_KP_4 -> VK_NUMPAD4
	GLFW_KEY_KP_5 -> VK_NUMPAD5
	GLFW_KEY_KP_6 -> VK_NUMPAD6
	GLFW_KEY_KP_7 -> VK_NUMPAD7
	GLFW_KEY_KP_8 -> VK_NUMPAD8
	GLFW_KEY_KP_9 -> VK_NUMPAD9
	// Keypad operators map to AWT's keypad-specific codes, not to the main-row punctuation keys.
	GLFW_KEY_KP_DECIMAL -> VK_DECIMAL
	GLFW_KEY_KP_DIVIDE -> VK_DIVIDE
	GLFW_KEY_KP_MULTIPLY -> VK_MULTIPLY
	GLFW_KEY_KP_SUBTRACT -> VK_SUBTRACT
	GLFW_KEY_KP_ADD -> VK_ADD
	GLFW_KEY_KP_EQUAL -> VK_EQUALS

	// ASCII 键码直接透传 (A-Z, 0-9, space, punctuation)
	in GLFW_KEY_0..GLFW_KEY_9,
	in GLFW_KEY_A..GLFW_KEY_Z,
	GLFW_KEY_SPACE, GLFW_KEY_COMMA, GLFW_KEY_MINUS,
		GLFW_KEY_PERIOD, GLFW_KEY_SLASH, GLFW_KEY_SEMICOLON,
		GLFW_KEY_EQUAL, GLFW_KEY_LEFT_BRACKET, GLFW_KEY_BACKSLASH,
		GLFW_KEY_RIGHT_BRACKET,
		-> glfwKey

	else -> 0
}

// =============================================================================
// Event conversion internal functions
// =============================================================================

// -------------------------------------------------------------------------
// KeyEvent conversion
// -------------------------------------------------------------------------

internal fun KeyEvent.asCompose(type: ComposeKeyEventType): ComposeKeyEvent {
	// 从 mc KeyEvent 提取修饰键
	return ComposeKeyEvent(
		key = Key(glfwKeyToAwtKey(this.key)),
		type = type,
		isCtrlPressed = this.hasControlDown(),
		isMetaPressed = (this.modifiers() and GLFW_MOD_SUPER) != 0,
		isAltPressed = this.hasAltDown(),
		isShiftPressed = this.hasShiftDown(),
	)
}
