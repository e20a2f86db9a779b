package moe.nortemex.ibukigourd.ui.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Namespace for the project's vector icons. Each icon is an extension property on this object
 * (outlined ones in `ui.icon.defaults`) or on [Filled] (in `ui.icon.filled`).
 */
object Icons {
	/**
	 * Filled variants, used where an outlined icon marks the unselected state.
	 */
	object Filled
}

/**
 * Builds a 24×24 dp icon from one solid black path; the tint is applied by Icon as usual.
 */
internal fun placeholderIcon(name: String, pathBuilder: PathBuilder.() -> Unit): ImageVector =
	ImageVector.Builder(
		name = name,
		defaultWidth = 24.0.dp,
		defaultHeight = 24.0.dp,
		viewportWidth = 24.0f,
		viewportHeight = 24.0f
	).apply {
		// The fill is opaque, and Icon's tint replaces its colour, so only the shape's coverage
		// shows.
		path(fill = SolidColor(Color(0xFF000000)), pathBuilder = pathBuilder)
	}.build()

/**
 * A closed polygon through the given x, y pairs.
 */
internal fun PathBuilder.polygon(vararg xy: Float) {
	// Expects an even count of at least two. An odd count throws when the last lineTo reads the
	// missing y.
	moveTo(xy[0], xy[1])
	for (i in 2 until xy.size step 2) lineTo(xy[i], xy[i + 1])
	close()
}

/**
 * A full circle drawn as two half arcs.
 */
internal fun PathBuilder.circle(cx: Float, cy: Float, r: Float) {
	moveTo(cx - r, cy)
	// Two half arcs are needed because a single arc whose start and end points are equal draws
	// nothing under the SVG arc rules.
	arcTo(r, r, 0f, false, false, cx + r, cy)
	arcTo(r, r, 0f, false, false, cx - r, cy)
	close()
}

/**
 * A crescent: the left half circle of radius [r], closed by a flatter arc of radius [inner] (> r).
 */
internal fun PathBuilder.crescent(cx: Float, cy: Float, r: Float, inner: Float) {
	moveTo(cx, cy - r)
	arcTo(r, r, 0f, true, false, cx, cy + r)
	// If inner equals r, both arcs coincide and the crescent has no area. A larger inner bulges
	// less, leaving a thicker crescent. A smaller inner cannot span the 2r chord and is scaled up
	// to r.
	arcTo(inner, inner, 0f, false, true, cx, cy - r)
	close()
}
