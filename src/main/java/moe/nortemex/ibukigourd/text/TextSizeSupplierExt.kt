/*
 * Gives strings, formatted text and character sequences size, width and height properties that all
 * delegate to one replaceable supplier, with Java callers seeing them under the TextSizeSupplierKt
 * class.
 */
@file:JvmName("TextSizeSupplierKt")

package moe.nortemex.ibukigourd.text

import androidx.compose.ui.geometry.Size
import net.minecraft.network.chat.FormattedText
import net.minecraft.util.FormattedCharSequence

/**
 * PublishedApi lets the public inline getters read this internal var, and reassigning it changes
 * every later measurement.
 */
@PublishedApi
internal var textWidthSupplier: TextSizeSupplier = TextSizeSupplier

inline val String?.size: Size get() = textWidthSupplier.size(this)

inline val FormattedText.size: Size get() = textWidthSupplier.size(this)

inline val FormattedCharSequence.size: Size get() = textWidthSupplier.size(this)

inline val String?.width: Float get() = textWidthSupplier.width(this)

inline val FormattedText.width: Float get() = textWidthSupplier.width(this)

inline val FormattedCharSequence.width: Float get() = textWidthSupplier.width(this)

inline val String?.height: Float get() = textWidthSupplier.height(this)

inline val FormattedText.height: Float get() = textWidthSupplier.height(this)

inline val FormattedCharSequence.height: Float get() = textWidthSupplier.height(this)
