/*
 * Builds a 24dp search icon as a Compose ImageVector on its first read and keeps it in a
 * file-private field, so later reads of Icons.Search return that same instance. One black-filled
 * path draws a ring with a diagonal handle: an outer contour and an inner contour wound the other
 * way, which the NonZero fill rule leaves as a hole.
 */
package moe.nortemex.ibukigourd.ui.icon.defaults

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import moe.nortemex.ibukigourd.ui.icon.Icons

private var searchCache: ImageVector? = null
val Icons.Search: ImageVector
	get() {
		if (searchCache != null) {
			return searchCache!!
		}
		searchCache = ImageVector.Builder(
			name = "search",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			path(
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Bevel,
				strokeLineMiter = 1.0f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(9.5f, 16.0f)
				quadTo(6.78f, 16.0f, 4.89f, 14.11f)
				quadTo(3.0f, 12.23f, 3.0f, 9.5f)
				quadTo(3.0f, 6.77f, 4.89f, 4.89f)
				// A reflective curve mirrors the previous control point through the current point:
				// (3, 6.77) about (4.89, 4.89) gives (6.78, 3.01), so the outline stays smooth.
				reflectiveQuadTo(9.5f, 3.0f)
				reflectiveQuadToRelative(4.61f, 1.89f)
				reflectiveQuadTo(16.0f, 9.5f)
				quadToRelative(0.0f, 1.1f, -0.35f, 2.07f)
				reflectiveQuadTo(14.7f, 13.3f)
				// Handle edge from (14.7, 13.3) to (20.3, 18.9); the next curves round its tip
				// before the line back to (13.3, 14.7).
				lineToRelative(5.6f, 5.6f)
				quadToRelative(0.28f, 0.28f, 0.28f, 0.7f)
				quadToRelative(0.0f, 0.42f, -0.28f, 0.7f)
				quadToRelative(-0.27f, 0.27f, -0.7f, 0.27f)
				reflectiveQuadTo(18.9f, 20.3f)
				lineTo(13.3f, 14.7f)
				quadToRelative(-0.75f, 0.6f, -1.72f, 0.95f)
				reflectiveQuadTo(9.5f, 16.0f)
				close()
				// close() returns the pen to (9.5, 16), so this move lands at (9.5, 14), the
				// bottom of an inner circle of radius 4.5 about (9.5, 9.5), traced opposite to the
				// outer one.
				moveToRelative(0.0f, -2.0f)
				quadToRelative(1.88f, 0.0f, 3.19f, -1.31f)
				reflectiveQuadTo(14.0f, 9.5f)
				reflectiveQuadTo(12.69f, 6.31f)
				reflectiveQuadTo(9.5f, 5.0f)
				reflectiveQuadTo(6.31f, 6.31f)
				reflectiveQuadTo(5.0f, 9.5f)
				reflectiveQuadToRelative(1.31f, 3.19f)
				reflectiveQuadTo(9.5f, 14.0f)
				close()
			}
		}.build()
		return searchCache!!
	}
