/*
 * Queues item stacks for GUI drawing as render states rather than drawing them immediately. The
 * scaled overload sets up a pushed, scaled pose, hands an integer position to the integer
 * overload, and can draw the stack count over the slot. The integer overload resolves the GUI item
 * model and records it with the current pose and scissor rectangle.
 */
package moe.nortemex.ibukigourd.render.extension

import androidx.compose.ui.layout.ScaleFactor
import moe.nortemex.ibukigourd.render.getRenderState
import moe.nortemex.ibukigourd.render.peekScissorRect
import moe.nortemex.ibukigourd.render.extension.state.setColor
import moe.nortemex.ibukigourd.util.mc
import moe.nortemex.ibukigourd.util.textRenderer
import moe.nortemex.nebula.common.color.ARGBColor
import moe.nortemex.nebula.common.color.Colors
import net.minecraft.CrashReport
import net.minecraft.ReportedException
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.renderer.item.TrackingItemStackRenderState
import net.minecraft.client.renderer.state.gui.GuiItemRenderState
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import org.joml.Matrix3x2f

fun GuiGraphicsExtractor.pushItem(
	itemStack: ItemStack,
	x: Float,
	y: Float,
	scale: ScaleFactor = ScaleFactor(1F, 1F),
	showCount: Boolean = false,
	color: ARGBColor = Colors.WHITE,
	textColor: ARGBColor = Colors.WHITE,
	seed: Int = 0,
) {
	// Position in scaled space; the fractional part is applied as a translation
	val nx = x / scale.scaleX
	val ny = y / scale.scaleY
	// Example: x = 25 at scale 2 gives nx = 12.5, so inx = 12 and a 0.5 translation; after scaling
	// this lands at pixel 25.
	val inx = nx.toInt()
	val iny = ny.toInt()
	// This push must be matched by the pop at the end, so the scale does not leak into later
	// drawing.
	pose().pushMatrix()
	pose().scale(scale.scaleX, scale.scaleY)
	pose().translate(nx - inx, ny - iny)
	this.pushItem(mc.player, mc.level, itemStack, inx, iny, color, seed)
	if (showCount) {
		if (itemStack.count > 1) {
			val countText = itemStack.count.toString()
			// Right-aligns the count against the 16-unit item slot and places it one line down.
			this.text(
				textRenderer,
				countText,
				inx + 16 - textRenderer.width(countText),
				iny + textRenderer.lineHeight - 1,
				textColor,
				true
			)
		}
	}
	pose().popMatrix()
}


fun GuiGraphicsExtractor.pushItem(owner: LivingEntity?, level: Level?, itemStack: ItemStack, x: Int, y: Int, color: ARGBColor, seed: Int) {
	// Empty stacks return here, so they queue nothing and skip model resolution.
	if (itemStack.isEmpty) return
	val itemStackRenderState = TrackingItemStackRenderState()
	mc.itemModelResolver.updateForTopItem(itemStackRenderState, itemStack, ItemDisplayContext.GUI, level, owner, seed)
	try {
		// The pose is copied, so the pop in the scaled overload does not change the queued item's
		// transform.
		getRenderState().addItem(GuiItemRenderState(Matrix3x2f(pose()), itemStackRenderState, x, y, peekScissorRect()).apply { setColor(color) })
	} catch (t: Throwable) {
		// Any failure while queuing becomes a crash report that records the item type, components
		// and foil state.
		val crashReport = CrashReport.forThrowable(t, "Rendering item")
		val crashReportCategory = crashReport.addCategory("Item being rendered")
		crashReportCategory.setDetail("Item Type") { itemStack.item.toString() }
		crashReportCategory.setDetail("Item Components") { itemStack.getComponents().toString() }
		crashReportCategory.setDetail("Item Foil") { itemStack.hasFoil().toString() }
		throw ReportedException(crashReport)
	}
}
