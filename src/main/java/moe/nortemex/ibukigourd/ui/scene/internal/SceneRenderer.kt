package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType

import moe.nortemex.ibukigourd.ui.preset.SkiaTextureHelper
import moe.nortemex.ibukigourd.ui.util.render.SkiaItemRenderHelper

import net.minecraft.client.gui.GuiGraphicsExtractor

import org.jetbrains.skiko.currentNanoTime

// =============================================================================
// Render
// =============================================================================

/** 每帧渲染管线：CPU 预渲染准备 → Main 渲染 Skia → Minecraft blit */
internal class SceneRenderer(private val ctx: SceneContext) {
	/** 每帧渲染管线：CPU 预渲染准备 → Main 渲染 Skia → Minecraft blit */
	fun render(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {
		// ① 取出 CPU 上已预渲染的 Texture并绘制（必须在 Main 线程）
		SkiaItemRenderHelper.processOnRenderThread()
		// Both helpers must drain their queues before the surface draws, or the frame would miss
		// textures prepared on the CPU this tick.
		SkiaTextureHelper.processOnRenderThread()
		// ② 同步 pointer 位置
		ctx.scene.sendPointerEvent(
			PointerEventType.Move, Offset(
				x = mouseX * ctx.scale,
				y = mouseY * ctx.scale,
			)
		)
		// Pointer position is sent before rendering so hover state matches this frame; mouse
		// coordinates are GUI-scaled, e.g. 100 at scale 3 becomes 300 pixels.
		ctx.surface.update(guiGraphics) { canvas ->
			ctx.scene.render(canvas, currentNanoTime())
		}
	}
}
