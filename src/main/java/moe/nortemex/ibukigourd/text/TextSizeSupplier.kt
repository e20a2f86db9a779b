/*
 * Measures text for layout in three text forms: width comes from the client text renderer's
 * splitter, and height is always that renderer's single line height. The companion object
 * implements the interface, so the interface name itself serves as the default measurer.
 */
package moe.nortemex.ibukigourd.text

import androidx.compose.ui.geometry.Size
import moe.nortemex.ibukigourd.util.textRenderer
import net.minecraft.network.chat.FormattedText
import net.minecraft.util.FormattedCharSequence

interface TextSizeSupplier {

	fun size(text: String?): Size

	fun size(text: FormattedText): Size

	fun size(text: FormattedCharSequence): Size

	fun width(text: String?): Float

	fun width(text: FormattedText): Float

	fun width(text: FormattedCharSequence): Float

	fun height(text: String?): Float

	fun height(text: FormattedText): Float

	fun height(text: FormattedCharSequence): Float

	/**
	 * Passing TextSizeSupplier as a value yields this renderer-backed instance.
	 */
	companion object : TextSizeSupplier {

		/**
		 * With a line height of 9, any string gives a Size whose height is 9f and whose width is
		 * the splitter's measure.
		 */
		override fun size(text: String?): Size = Size(
			textRenderer.splitter.stringWidth(text).toFloat(),
			textRenderer.lineHeight.toFloat()
		)

		override fun size(text: FormattedText): Size = Size(
			textRenderer.splitter.stringWidth(text).toFloat(),
			textRenderer.lineHeight.toFloat()
		)

		override fun size(text: FormattedCharSequence): Size = Size(
			textRenderer.splitter.stringWidth(text).toFloat(),
			textRenderer.lineHeight.toFloat()
		)

		override fun width(text: String?): Float = textRenderer.splitter.stringWidth(text).toFloat()

		override fun width(text: FormattedText): Float = textRenderer.splitter.stringWidth(text).toFloat()

		override fun width(text: FormattedCharSequence): Float = textRenderer.splitter.stringWidth(text).toFloat()

		/**
		 * The text is ignored, so null or long text all report one line's height.
		 */
		override fun height(text: String?): Float = textRenderer.lineHeight.toFloat()

		override fun height(text: FormattedText): Float = textRenderer.lineHeight.toFloat()

		override fun height(text: FormattedCharSequence): Float = textRenderer.lineHeight.toFloat()

	}
}
