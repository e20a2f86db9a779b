/*
 * Draws the card that ToastHandler.showContent puts around a toast: a rounded surface in the
 * theme's high surface-container colour, raised by tonal and shadow elevation, with fixed padding
 * inside.
 */
package moe.nortemex.ibukigourd.ui.toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The standard toast card: a raised surface with padding around [content].
 */
@Composable
fun ToastContent(content: @Composable BoxScope.() -> Unit) {
	Surface(
		shape = RoundedCornerShape(12.dp),
		color = MaterialTheme.colorScheme.surfaceContainerHigh,
		tonalElevation = 3.dp,
		shadowElevation = 4.dp,
	) {
		// The padding sits inside the surface, so the card colour fills behind it, and the content
		// gets BoxScope for alignment.
		Box(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), content = content)
	}
}
