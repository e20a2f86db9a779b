/*
 * Prepares and tears down a Compose scene inside the game window, working on state shared through
 * ctx. init sizes the surface and scene to the window, derives density from the GUI scale, renders
 * once to warm up, and installs a GLFW char hook that commits typed codepoints as text. onClose
 * closes the scene, queues surface disposal for a later tick, restores the earlier char handler
 * and resets cursors.
 */
package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import moe.nortemex.ibukigourd.task.TickTaskScheduler
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneHost.Companion.DENSITY_RATIO
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneHost.Companion.FONT_SCALE
import moe.nortemex.ibukigourd.task.client

import org.jetbrains.skiko.currentNanoTime
import org.lwjgl.glfw.GLFW

// =============================================================================
// Lifecycle (init / onClose)
// =============================================================================

internal class SceneLifecycle(private val ctx: SceneContext) {
	/** 初始化 */
	fun init() {
		val window = ctx.minecraft.window
		ctx.surface.resize(window.width, window.height)
		ctx.scale = window.guiScale.toFloat()
		val newSize = IntSize(window.width, window.height).also {
			// Size and density are assigned only when they differ, so an unchanged window leaves
			// the scene untouched.
			if (ctx.scene.size != it)
				ctx.scene.size = it
		}
		// Density is the GUI scale times DENSITY_RATIO, so a scale of 2 gives 2 * DENSITY_RATIO.
		val newDensity = Density(ctx.scale * DENSITY_RATIO, FONT_SCALE).also {
			if (ctx.scene.density != it)
				ctx.scene.density = it
		}
		//设置窗口信息
		ctx.platformContext.windowInfo.containerSize = newSize
		ctx.platformContext.windowInfo.containerDpSize = with(newDensity) { newSize.toSize().toDpSize() }
		// 预热场景
		ctx.surface.warmUpScene { canvas ->
			ctx.scene.render(canvas, currentNanoTime())
		}
		// glfwSetCharCallback returns the handler it replaces, so ctx.charCallback keeps the
		// earlier one; the null check keeps a repeated init from overwriting it with this scene's
		// own hook.
		if (ctx.charCallback == null) {
			ctx.charCallback = GLFW.glfwSetCharCallback(ctx.minecraft.window.handle()) { _, codepoint ->
				ctx.platformContext.inputCommandSink?.let { sink ->
					require(Character.isValidCodePoint(codepoint)) { "Invalid Char code: $codepoint" }
					// Codepoints above 0xFFFF are committed as their surrogate pair.
					sink.invoke(listOf(CommitTextCommand(Character.toString(codepoint), 1)))
				}
			}
		}
	}

	/** 关闭场景时调用，清理 Compose 资源 */
	fun onClose() {
		ctx.scene.close()
		// The surface is disposed at the start of a later tick, not right after the scene closes.
		TickTaskScheduler.client.scheduleStartTick(1) { _, _ ->
			ctx.surface.dispose()
		}
		// Reinstalling the saved callback returns char input to its previous handler after the
		// scene closes; this scene's own callback, handed back, is freed.
		GLFW.glfwSetCharCallback(ctx.minecraft.window.handle(), ctx.charCallback)?.free()
		ctx.platformContext.resetCursors()
	}
}
