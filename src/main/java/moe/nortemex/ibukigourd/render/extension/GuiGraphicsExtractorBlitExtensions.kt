/*
 * Queues textured GUI quads as render-state elements: plain stretched blits, nine-sliced panels,
 * speech bubbles with a gap cut for an arrow, and tiled fills. The Rect-based pushBlit reads the
 * UVs an IGTexture exposes and forwards them to the Float overload. The nine-slice and bubble
 * paths work out a pixel source rectangle for each piece and hand it to nineSlicedSegment, which
 * divides by the texture size and adds the element itself. Tiled fills leave all repetition to
 * IGTiledBlitRenderState. Default arguments run at call time, so each call captures a fresh copy
 * of the current pose and whatever peekScissorRect() returns at that moment.
 */
package moe.nortemex.ibukigourd.render.extension

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

import com.mojang.blaze3d.pipeline.RenderPipeline

import moe.nortemex.ibukigourd.render.getRenderState
import moe.nortemex.ibukigourd.render.extension.state.IGBlitRenderState
import moe.nortemex.ibukigourd.render.extension.state.IGTiledBlitRenderState
import moe.nortemex.ibukigourd.render.extension.texture.IGTexture
import moe.nortemex.ibukigourd.render.peekScissorRect
import moe.nortemex.nebula.common.color.Colors

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.RenderPipelines

import org.joml.Matrix3x2f

import kotlin.math.abs

/**
 * Adds one quad from x, y to x + width, y + height, so x=10 with width=20 spans 10..30. u0..v1
 * pass through unchanged. The pipeline has no default here, unlike the other helpers.
 */
fun GuiGraphicsExtractor.pushBlit(
	x: Float, y: Float,
	width: Float, height: Float,
	u0: Float, v0: Float,
	u1: Float, v1: Float,
	textureSetup: TextureSetup,
	color: Int,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	// An empty or inverted area in either dimension is dropped.
	if (width > 0F && height > 0F) getRenderState().addGuiElement(
		IGBlitRenderState(
			x, y,
			x + width, y + height,
			u0, v0, u1, v1, color,
			pose,
			pipeline,
			textureSetup,
			scissorArea
		)
	)
}

/**
 * Stretches the texture's whole region over area with no slicing. The nine-slice and bubble paths
 * fall back to this when a texture has no corner set.
 */
fun GuiGraphicsExtractor.pushBlit(
	area: Rect, texture: IGTexture, color: Int = Colors.WHITE,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline = RenderPipelines.GUI_TEXTURED,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	pushBlit(
		area.left, area.top,
		area.width, area.height,
		texture.u0, texture.v0,
		texture.u1, texture.v1,
		texture.textureSetup,
		color,
		pose,
		pipeline,
		scissorArea
	)
}

/**
 * Splits area into a 3×3 grid. Corners stay fixed size and edges and center stretch. A
 * non-negative corner is an inset taken from inside both area and source region. A negative corner
 * is an outset drawn outside area, using texture pixels just outside the uStart/vStart region.
 */
fun GuiGraphicsExtractor.pushNineSlicedBlit(
	area: Rect, widgetTexture: IGTexture, color: Int = Colors.WHITE,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline = RenderPipelines.GUI_TEXTURED,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	// An empty area adds nothing, even when outward corners would have drawn outside it.
	if (area.width <= 0) return
	if (area.height <= 0) return

	val corner = widgetTexture.corner
	// Without a corner the texture is stretched whole through pushBlit, and no slicing happens.
	if (!corner.isSpecified) return pushBlit(area, widgetTexture, color, pose, pipeline, scissorArea)

	val textureSetup = widgetTexture.textureSetup

	//target
	val x = area.left
	val y = area.top
	val width = area.width
	val height = area.height
	//source
	val u = widgetTexture.uStart
	val v = widgetTexture.vStart
	val uSize = widgetTexture.uSize
	val vSize = widgetTexture.vSize
	val textureWidth = widgetTexture.textureInfo.width
	val textureHeight = widgetTexture.textureInfo.height

	//corner
	val cl = abs(corner.left).toFloat()
	val cr = abs(corner.right).toFloat()
	val ct = abs(corner.top).toFloat()
	val cb = abs(corner.bottom).toFloat()
	//center
	val cw = width - (corner.left.coerceAtLeast(0) + corner.right.coerceAtLeast(0))
	val ch = height - (corner.top.coerceAtLeast(0) + corner.bottom.coerceAtLeast(0))

	//-------- target area ----------
	val dstLeftX = if (corner.left >= 0) x else x - cl
	val dstCenterX = if (corner.left >= 0) x + cl else x
	val dstRightX = if (corner.right >= 0) x + (width - corner.right) else x + width

	val dstTopY = if (corner.top >= 0) y else y - ct
	val dstCenterY = if (corner.top >= 0) y + ct else y
	val dstBottomY = if (corner.bottom >= 0) y + (height - corner.bottom) else y + height


	//-------- source area ----------
	val srcLeftU = if (corner.left >= 0) u else u - cl.toInt()
	val srcCenterU = if (corner.left >= 0) u + cl.toInt() else u
	val srcRightU = if (corner.right >= 0) u + (uSize - cr.toInt()) else u + uSize

	val srcTopV = if (corner.top >= 0) v else v - ct.toInt()
	val srcCenterV = if (corner.top >= 0) v + ct.toInt() else v
	val srcBottomV = if (corner.bottom >= 0) v + (vSize - cb.toInt()) else v + vSize

	val srcLeftUSize = cl.toInt()
	// As with cw, only insets are subtracted, so outset corners leave the center strip its full
	// uSize.
	val srcCenterUSize = uSize - (corner.left.coerceAtLeast(0) + corner.right.coerceAtLeast(0))
	val srcRightUSize = cr.toInt()

	val srcTopVSize = ct.toInt()
	val srcCenterVSize = vSize - (corner.top.coerceAtLeast(0) + corner.bottom.coerceAtLeast(0))
	val srcBottomVSize = cb.toInt()


	// 1
	nineSlicedSegment(
		pose, dstLeftX, dstTopY, cl, ct,
		srcLeftU, srcTopV,
		srcLeftUSize, srcTopVSize, color,
		textureWidth, textureHeight,
		textureSetup, pipeline, scissorArea
	)
	// 2
	nineSlicedSegment(pose, dstCenterX, dstTopY, cw, ct, srcCenterU, srcTopV, srcCenterUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 3
	nineSlicedSegment(pose, dstRightX, dstTopY, cr, ct, srcRightU, srcTopV, srcRightUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 4
	nineSlicedSegment(pose, dstLeftX, dstCenterY, cl, ch, srcLeftU, srcCenterV, srcLeftUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 5
	nineSlicedSegment(pose, dstCenterX, dstCenterY, cw, ch, srcCenterU, srcCenterV, srcCenterUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 6
	nineSlicedSegment(pose, dstRightX, dstCenterY, cr, ch, srcRightU, srcCenterV, srcRightUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 7
	nineSlicedSegment(pose, dstLeftX, dstBottomY, cl, cb, srcLeftU, srcBottomV, srcLeftUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 8
	nineSlicedSegment(pose, dstCenterX, dstBottomY, cw, cb, srcCenterU, srcBottomV, srcCenterUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 9
	nineSlicedSegment(pose, dstRightX, dstBottomY, cr, cb, srcRightU, srcBottomV, srcRightUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
}

/**
 * Converts one piece's pixel source rectangle to texture fractions and queues it as a blit. It is
 * shared by every grid cell and every gap-split edge.
 */
private fun GuiGraphicsExtractor.nineSlicedSegment(
	pose: Matrix3x2f,
	x: Float,
	y: Float, width: Float, height: Float,
	u: Int, v: Int, uSize: Int, vSize: Int,
	color: Int = Colors.WHITE,
	textureWidth: Int, textureHeight: Int,
	textureSetup: TextureSetup,
	pipeline: RenderPipeline,
	scissorArea: ScreenRectangle? = peekScissorRect(),
) {
	// For example, u=4 and uSize=8 on a 16-wide texture give u0=0.25 and u1=0.75.
	val u0 = u.toFloat() / textureWidth
	val v0 = v.toFloat() / textureHeight
	val u1 = (u + uSize).toFloat() / textureWidth
	val v1 = (v + vSize).toFloat() / textureHeight

	// Stops zero-size corners, centers squeezed to zero or below when insets exceed the area, and
	// gap pieces with the arrow past their end.
	if (width <= 0F || height <= 0F) return
	// fully transparent segments are skipped
	if ((color shr 24 and 0xFF) == 0) return
	// The far corner is passed as x + width, y + height, the same form pushBlit uses.
	getRenderState().addGuiElement(
		IGBlitRenderState(
			x, y, x + width, y + height,
			u0, v0, u1, v1, color,
			pose, pipeline, textureSetup, scissorArea
		)
	)
}

/**
 * Draws a nine-sliced bubble with a separate arrow texture. The edge on the arrowAnchorPosition
 * side is cut into two pieces, leaving a gap between the arrow's edges. arrowArea is in the same
 * coordinates as bubbleArea.
 */
fun GuiGraphicsExtractor.pushSpeechBubbleTexture(
	bubbleArea: Rect, bubbleTexture: IGTexture,
	arrowArea: Rect, arrowTexture: IGTexture,
	arrowAnchorPosition: AnchorPosition,
	color: Int = Colors.WHITE,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline = RenderPipelines.GUI_TEXTURED,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	// The arrow is queued before the bubble's empty-area check, so it is added even when the
	// bubble itself is skipped. It also goes through the nine-slice path, using its own texture's
	// corners.
	pushWidgetTexture(arrowArea, arrowTexture, color, pose, pipeline, scissorArea)

	if (bubbleArea.width <= 0) return
	if (bubbleArea.height <= 0) return

	val corner = bubbleTexture.corner
	// With no corner on the bubble texture, it is stretched whole and no gap is cut for the arrow.
	if (!corner.isSpecified) return pushBlit(bubbleArea, bubbleTexture, color, pose, pipeline, scissorArea)

	// Only these arrow bounds are read below, as the borders of the gap.
	val arrowWidth = arrowArea.width
	val arrowHeight = arrowArea.height

	val arrowLeft = arrowArea.left
	val arrowRight = arrowArea.right

	val arrowTop = arrowArea.top
	val arrowBottom = arrowArea.bottom

	val textureSetup = bubbleTexture.textureSetup

	//target
	val x = bubbleArea.left
	val y = bubbleArea.top
	val width = bubbleArea.width
	val height = bubbleArea.height
	//source
	val u = bubbleTexture.uStart
	val v = bubbleTexture.vStart
	val uSize = bubbleTexture.uSize
	val vSize = bubbleTexture.vSize
	val textureWidth = bubbleTexture.textureInfo.width
	val textureHeight = bubbleTexture.textureInfo.height

	//corner
	val cl = abs(corner.left).toFloat()
	val cr = abs(corner.right).toFloat()
	val ct = abs(corner.top).toFloat()
	val cb = abs(corner.bottom).toFloat()
	//center
	val cw = width - (corner.left.coerceAtLeast(0) + corner.right.coerceAtLeast(0))
	val ch = height - (corner.top.coerceAtLeast(0) + corner.bottom.coerceAtLeast(0))

	//-------- target area ----------
	val dstLeftX = if (corner.left >= 0) x else x - cl
	val dstCenterX = if (corner.left >= 0) x + cl else x
	val dstRightX = if (corner.right >= 0) x + (width - corner.right) else x + width

	val dstTopY = if (corner.top >= 0) y else y - ct
	val dstCenterY = if (corner.top >= 0) y + ct else y
	val dstBottomY = if (corner.bottom >= 0) y + (height - corner.bottom) else y + height


	//-------- source area ----------
	val srcLeftU = if (corner.left >= 0) u else u - cl.toInt()
	val srcCenterU = if (corner.left >= 0) u + cl.toInt() else u
	val srcRightU = if (corner.right >= 0) u + (uSize - cr.toInt()) else u + uSize

	val srcTopV = if (corner.top >= 0) v else v - ct.toInt()
	val srcCenterV = if (corner.top >= 0) v + ct.toInt() else v
	val srcBottomV = if (corner.bottom >= 0) v + (vSize - cb.toInt()) else v + vSize

	val srcLeftUSize = cl.toInt()
	val srcCenterUSize = uSize - (corner.left.coerceAtLeast(0) + corner.right.coerceAtLeast(0))
	val srcRightUSize = cr.toInt()

	val srcTopVSize = ct.toInt()
	val srcCenterVSize = vSize - (corner.top.coerceAtLeast(0) + corner.bottom.coerceAtLeast(0))
	val srcBottomVSize = cb.toInt()


	// 1
	nineSlicedSegment(
		pose, dstLeftX, dstTopY, cl, ct,
		srcLeftU, srcTopV,
		srcLeftUSize, srcTopVSize, color,
		textureWidth, textureHeight,
		textureSetup, pipeline, scissorArea
	)
	// 2
	if (arrowAnchorPosition == AnchorPosition.Above) {
		// The top edge is split into dstCenterX..arrowLeft and arrowRight..dstRightX. Each piece
		// stretches the whole center strip. For a center of 14..106 and an arrow at 50..60, the
		// pieces are 36 and 46 wide. An arrow at least as wide as the center leaves the top edge
		// out entirely.
		if (cw - arrowWidth > 0) {
			nineSlicedSegment(pose, dstCenterX, dstTopY, arrowLeft - dstCenterX, ct, srcCenterU, srcTopV, srcCenterUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
			nineSlicedSegment(pose, arrowRight, dstTopY, dstRightX - arrowRight, ct, srcCenterU, srcTopV, srcCenterUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
		}
	} else {
		// Any anchor other than Above keeps the top edge whole.
		nineSlicedSegment(pose, dstCenterX, dstTopY, cw, ct, srcCenterU, srcTopV, srcCenterUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	}
	// 3
	nineSlicedSegment(pose, dstRightX, dstTopY, cr, ct, srcRightU, srcTopV, srcRightUSize, srcTopVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 4
	if (arrowAnchorPosition == AnchorPosition.Left) {
		// Same split on the left column, vertically: dstCenterY..arrowTop and
		// arrowBottom..dstBottomY. The column is left out when the arrow is at least as tall as
		// the center.
		if (ch - arrowHeight > 0) {
			nineSlicedSegment(pose, dstLeftX, dstCenterY, cl, arrowTop - dstCenterY, srcLeftU, srcCenterV, srcLeftUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
			nineSlicedSegment(pose, dstLeftX, arrowBottom, cl, dstBottomY - arrowBottom, srcLeftU, srcCenterV, srcLeftUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
		}
	} else {
		nineSlicedSegment(pose, dstLeftX, dstCenterY, cl, ch, srcLeftU, srcCenterV, srcLeftUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	}
	// 5
	nineSlicedSegment(pose, dstCenterX, dstCenterY, cw, ch, srcCenterU, srcCenterV, srcCenterUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 6
	if (arrowAnchorPosition == AnchorPosition.Right) {
		// Right column, split the same way as the left.
		if (ch - arrowHeight > 0) {
			nineSlicedSegment(pose, dstRightX, dstCenterY, cr, arrowTop - dstCenterY, srcRightU, srcCenterV, srcRightUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
			nineSlicedSegment(pose, dstRightX, arrowBottom, cr, dstBottomY - arrowBottom, srcRightU, srcCenterV, srcRightUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
		}
	} else {
		nineSlicedSegment(pose, dstRightX, dstCenterY, cr, ch, srcRightU, srcCenterV, srcRightUSize, srcCenterVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	}
	// 7
	nineSlicedSegment(pose, dstLeftX, dstBottomY, cl, cb, srcLeftU, srcBottomV, srcLeftUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	// 8
	if (arrowAnchorPosition == AnchorPosition.Below) {
		// Bottom edge, split horizontally as for Above, using the bottom source row.
		if (cw - arrowWidth > 0) {
			nineSlicedSegment(pose, dstCenterX, dstBottomY, arrowLeft - dstCenterX, cb, srcCenterU, srcBottomV, srcCenterUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
			nineSlicedSegment(pose, arrowRight, dstBottomY, dstRightX - arrowRight, cb, srcCenterU, srcBottomV, srcCenterUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
		}
	} else {
		nineSlicedSegment(pose, dstCenterX, dstBottomY, cw, cb, srcCenterU, srcBottomV, srcCenterUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
	}
	// 9
	nineSlicedSegment(pose, dstRightX, dstBottomY, cr, cb, srcRightU, srcBottomV, srcRightUSize, srcBottomVSize, color, textureWidth, textureHeight, textureSetup, pipeline, scissorArea)
}

/**
 * Same as pushNineSlicedBlit, so a texture without corners becomes a plain stretched blit.
 * pushSpeechBubbleTexture draws its arrow through this.
 */
fun GuiGraphicsExtractor.pushWidgetTexture(
	area: Rect,
	texture: IGTexture,
	color: Int = Colors.WHITE,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline = RenderPipelines.GUI_TEXTURED,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	pushNineSlicedBlit(area, texture, color, pose, pipeline, scissorArea)
}

/**
 * Passes the area's four edges and tileSize to IGTiledBlitRenderState, which does the repeating.
 * By default a tile is as large as the texture region is in pixels. Unlike pushBlit, no size check
 * is made here, so an empty area still adds a state.
 */
fun GuiGraphicsExtractor.pushTiledBlit(
	area: Rect,
	texture: IGTexture,
	tileSize: Size = Size(texture.uSize.toFloat(), texture.vSize.toFloat()),
	color: Int = Colors.WHITE,
	pose: Matrix3x2f = Matrix3x2f(pose()),
	pipeline: RenderPipeline = RenderPipelines.GUI_TEXTURED,
	scissorArea: ScreenRectangle? = peekScissorRect()
) {
	getRenderState().addGuiElement(
		IGTiledBlitRenderState(
			area.left, area.top,
			area.right, area.bottom,
			texture.u0, texture.v0, texture.u1, texture.v1,
			tileSize.width, tileSize.height,
			color,
			pose, pipeline,
			texture.textureSetup, scissorArea
		)
	)
}
