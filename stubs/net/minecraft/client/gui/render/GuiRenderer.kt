// Stand-in for Minecraft's net.minecraft.client.gui.render.GuiRenderer: instead of the GPU it composites a
// GuiRenderState in software into a render target's colour image (solid fills, textured quads with UVs,
// items as placeholder squares, text in a plain monospaced font).
package net.minecraft.client.gui.render

import com.mojang.blaze3d.pipeline.RenderTarget
import com.mojang.blaze3d.platform.NativeImage
import com.mojang.blaze3d.vertex.VertexConsumer
import java.awt.geom.AffineTransform
import java.awt.Color
import java.awt.Font as AwtFont
import java.awt.RenderingHints
import java.awt.image.DataBufferInt
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState
import net.minecraft.client.renderer.state.gui.GuiElementRenderState
import net.minecraft.client.renderer.state.gui.GuiItemRenderState
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.client.renderer.state.gui.GuiTextRenderState
import org.joml.Matrix3x2f
import org.joml.Matrix3x2fc
import org.joml.Vector2f
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/** Draws the submitted GUI states into a render target, in submission order; a GUI unit is [guiScale] pixels. */
class GuiRenderer(private val state: GuiRenderState, private val target: RenderTarget, private val guiScale: Int) {
	private val width = target.width
	private val height = target.height
	private val image = target.colorImage
	private val dst = (image.raster.dataBuffer as DataBufferInt).data
	private val textFont = AwtFont(AwtFont.MONOSPACED, AwtFont.PLAIN, 8)

	/** One vertex: position in window pixels, UV and colour. */
	private class Vertex(var x: Float = 0f, var y: Float = 0f, var u: Float = 0f, var v: Float = 0f, var color: Int = -1)

	fun render() {
		for (s in state.submitted) when (s) {
			is GuiElementRenderState -> drawElement(s)
			is GuiItemRenderState -> drawItem(s)
			is GuiTextRenderState -> drawText(s)
		}
	}

	private fun drawElement(e: GuiElementRenderState) {
		val verts = ArrayList<Vertex>()
		e.buildVertices(object : VertexConsumer {
			override fun addVertexWith2DPose(pose: Matrix3x2fc, x: Float, y: Float): VertexConsumer {
				val p = pose.transformPosition(x, y, Vector2f())
				verts += Vertex(p.x * guiScale, p.y * guiScale)
				return this
			}

			override fun setUv(u: Float, v: Float): VertexConsumer {
				verts.last().u = u; verts.last().v = v
				return this
			}

			override fun setColor(argb: Int): VertexConsumer {
				verts.last().color = argb
				return this
			}
		})
		val tex = if (e.pipeline().isTextured) e.textureSetup().texure0()?.image() else null
		if (e.pipeline().isTextured && tex == null) return
		for (q in 0 until verts.size / 4) {
			val a = verts[q * 4]; val b = verts[q * 4 + 1]; val c = verts[q * 4 + 2]; val d = verts[q * 4 + 3]
			triangle(a, b, c, tex, e.scissorArea())
			triangle(a, c, d, tex, e.scissorArea())
		}
	}

	private fun drawItem(item: GuiItemRenderState) {
		val image = item.itemStackRenderState.placeholderColor()
		if (image == 0) return
		// the item's image under a white vertex colour, as the game blits items from its item atlas
		drawElement(ColoredRectangleRenderState(item.pose, item.x, item.y, item.x + 16, item.y + 16, multiply(image, -1), item.scissorArea))
	}

	private fun drawText(t: GuiTextRenderState) {
		val prepared = t.ensurePrepared()
		val g = image.createGraphics()
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF)
		t.scissor?.let { g.setClip(it.x * guiScale, it.y * guiScale, it.width * guiScale, it.height * guiScale) }
		val m: Matrix3x2f = t.pose
		g.transform(AffineTransform(guiScale.toFloat(), 0f, 0f, guiScale.toFloat(), 0f, 0f))
		g.transform(AffineTransform(m.m00, m.m01, m.m10, m.m11, m.m20, m.m21))
		g.font = textFont
		if (prepared.backgroundColor ushr 24 != 0) {
			g.color = Color(prepared.backgroundColor, true)
			g.fill(java.awt.Rectangle(prepared.x.toInt() - 1, prepared.y.toInt() - 1, prepared.text.length * Font.ADVANCE + 2, 10))
		}
		fun line(dx: Float, argb: Int) {
			g.color = Color(argb, true)
			var x = prepared.x + dx
			var i = 0
			while (i < prepared.text.length) {
				val cp = prepared.text.codePointAt(i)
				g.drawString(String(Character.toChars(cp)), x, prepared.y + dx + 7)
				// Each code point moves the pen a fixed Font.ADVANCE GUI units here, whereas
				// glyphs in the game's font each have their own width.
				x += Font.ADVANCE
				i += Character.charCount(cp)
			}
		}
		// the game's shadow: one GUI pixel down-right, at a quarter of the brightness
		if (prepared.dropShadow) line(1f, (prepared.color and 0xFF000000.toInt()) or ((prepared.color and 0xFCFCFC) shr 2))
		line(0f, prepared.color)
		g.dispose()
	}

	/** Fills a triangle (pixel centres inside it), interpolating UV and colour. */
	private fun triangle(a: Vertex, b: Vertex, c: Vertex, tex: NativeImage?, scissor: ScreenRectangle?) {
		val area = (b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y)
		if (area == 0f) return
		var minX = max(0, floor(min(a.x, min(b.x, c.x))).toInt())
		var minY = max(0, floor(min(a.y, min(b.y, c.y))).toInt())
		var maxX = min(width, ceil(max(a.x, max(b.x, c.x))).toInt())
		var maxY = min(height, ceil(max(a.y, max(b.y, c.y))).toInt())
		if (scissor != null) {
			minX = max(minX, scissor.left() * guiScale); minY = max(minY, scissor.top() * guiScale)
			maxX = min(maxX, scissor.right() * guiScale); maxY = min(maxY, scissor.bottom() * guiScale)
		}
		for (py in minY until maxY) for (px in minX until maxX) {
			val x = px + 0.5f; val y = py + 0.5f
			val w0 = ((b.x - x) * (c.y - y) - (c.x - x) * (b.y - y)) / area
			val w1 = ((c.x - x) * (a.y - y) - (a.x - x) * (c.y - y)) / area
			val w2 = 1f - w0 - w1
			// top-left rule kept simple: a small epsilon so shared edges leave no gaps
			if (w0 < -1e-5f || w1 < -1e-5f || w2 < -1e-5f) continue
			val vc = if (a.color == b.color && b.color == c.color) a.color else mixColor(a.color, b.color, c.color, w0, w1, w2)
			var src = vc
			if (tex != null) {
				val u = a.u * w0 + b.u * w1 + c.u * w2
				val v = a.v * w0 + b.v * w1 + c.v * w2
				val tx = (u * tex.width).toInt().coerceIn(0, tex.width - 1)
				val ty = (v * tex.height).toInt().coerceIn(0, tex.height - 1)
				src = multiply(tex.getPixel(tx, ty), vc)
			}
			blend(py * width + px, src)
		}
	}

	private fun mixColor(c0: Int, c1: Int, c2: Int, w0: Float, w1: Float, w2: Float): Int {
		var out = 0
		for (shift in 0..24 step 8) {
			val ch = ((c0 ushr shift and 255) * w0 + (c1 ushr shift and 255) * w1 + (c2 ushr shift and 255) * w2).toInt().coerceIn(0, 255)
			out = out or (ch shl shift)
		}
		return out
	}

	private fun multiply(p: Int, k: Int): Int {
		if (k == -1) return p
		var out = 0
		for (shift in 0..24 step 8) out = out or (((p ushr shift and 255) * (k ushr shift and 255) / 255) shl shift)
		return out
	}

	/** Source-over onto the target (which starts transparent). */
	private fun blend(i: Int, src: Int) {
		val sa = src ushr 24
		if (sa == 0) return
		val d = dst[i]
		val da = (d ushr 24) * (255 - sa) / 255
		val oa = sa + da
		var out = oa shl 24
		for (shift in 0..16 step 8) {
			val s = src ushr shift and 255
			val dc = d ushr shift and 255
			val ch = (s * sa + dc * da) / oa
			out = out or (min(ch, 255) shl shift)
		}
		dst[i] = out
	}
}
