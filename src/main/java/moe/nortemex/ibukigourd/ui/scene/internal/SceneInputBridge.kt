package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.text.input.BackspaceCommand
import moe.nortemex.ibukigourd.mod.config.IGConfig
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent

/**
 * Translates Minecraft input events (mouse / keyboard) into Compose pointer
 * and key events and forwards them to [ctx].scene.
 */
internal class SceneInputBridge(private val ctx: SceneContext) {

    /**
     * Coordinates are scaled by the scene scale; clicks are always reported as consumed, even if
     * nothing in the scene hit them.
     */
    fun mouseClicked(event: MouseButtonEvent): Boolean {
        ctx.scene.sendPointerEvent(
            PointerEventType.Press,
            Offset((event.x() * scale).toFloat(), (event.y() * scale).toFloat()),
            button = PointerButton(event.button())
        )
        return true
    }

    fun mouseReleased(event: MouseButtonEvent): Boolean {
        ctx.scene.sendPointerEvent(
            PointerEventType.Release,
            Offset((event.x() * scale).toFloat(), (event.y() * scale).toFloat()),
            button = PointerButton(event.button())
        )
        return true
    }

    fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean {
        // Scroll deltas are doubled before the configured multiplier, and vertical is negated so
        // Compose scroll direction matches Minecraft's.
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

    fun keyPressed(event: KeyEvent): Boolean {
        val composeKeyEvent = event.asCompose(KeyEventType.KeyDown)
        if (ctx.scene.sendKeyEvent(composeKeyEvent)) {
            return true
        }
        // 场景未处理 Backspace（GLFW 键码 259）时，直接向文本输入管道发送删除命令
        if (event.key() == 259) {
            // If no sink is set the call is skipped, yet the key is still reported as handled.
            ctx.platformContext.inputCommandSink?.invoke(listOf(BackspaceCommand()))
            return true
        }
        return false
    }

    fun keyReleased(event: KeyEvent): Boolean =
        ctx.scene.sendKeyEvent(event.asCompose(KeyEventType.KeyUp))

    /**
     * Starts as NaN in the context, so positions are NaN until a scale is assigned.
     */
    private inline val scale: Float get() = ctx.scale
}
