/*
 * Builds a 24 by 24 icon of six filled dots, in two columns and three rows, the first time the
 * property is read. It stores the icon in a private file-level field, so later reads return that
 * same instance. The drawing is one black-filled path with no stroke, made of six closed subpaths
 * that each trace a circle of radius 2 with quadratic curves.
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

/**
 * Stays null until the first read of Icons.DragIndicator fills it; nothing else in this file
 * writes it.
 */
private var dragIndicator: ImageVector? = null

val Icons.DragIndicator: ImageVector
	get() {
		// An icon already built is returned as is, so the builder below runs only while the field
		// is still null.
		if (dragIndicator != null) {
			return dragIndicator!!
		}
		// The viewport matches the 24dp default size, so one path unit maps to one dp.
		dragIndicator = ImageVector.Builder(
			name = "drag_indicator",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			// Stroke is null, so the stroke settings here do not affect the drawing, and the dots
			// come only from the fill.
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Bevel,
				strokeLineMiter = 1f,
				pathFillType = PathFillType.NonZero
			) {
				// Bottom-left dot centred at (9, 18): it starts at its lowest point, passes
				// through (7, 18), (9, 16) and (11, 18), and ends back at (9, 20).
				moveTo(9.0f, 20.0f)
				quadTo(8.18f, 20.0f, 7.59f, 19.41f)
				reflectiveQuadTo(7.0f, 18.0f)
				reflectiveQuadTo(7.59f, 16.59f)
				reflectiveQuadTo(9.0f, 16.0f)
				quadToRelative(0.83f, 0.0f, 1.41f, 0.59f)
				quadTo(11.0f, 17.18f, 11.0f, 18.0f)
				reflectiveQuadToRelative(-0.59f, 1.41f)
				reflectiveQuadTo(9.0f, 20.0f)
				close()
				// After close() the current point is the subpath start (9, 20), so this relative
				// move lands at (15, 20), the lowest point of the dot centred at (15, 18).
				moveToRelative(6.0f, 0.0f)
				quadToRelative(-0.82f, 0.0f, -1.41f, -0.59f)
				reflectiveQuadTo(13.0f, 18.0f)
				reflectiveQuadToRelative(0.59f, -1.41f)
				reflectiveQuadTo(15.0f, 16.0f)
				reflectiveQuadToRelative(1.41f, 0.59f)
				quadTo(17.0f, 17.18f, 17.0f, 18.0f)
				reflectiveQuadToRelative(-0.59f, 1.41f)
				reflectiveQuadTo(15.0f, 20.0f)
				close()
				// The same pair of dots again, six units higher, centred at y = 12; the top row
				// follows at y = 6.
				moveTo(9.0f, 14.0f)
				quadTo(8.18f, 14.0f, 7.59f, 13.41f)
				reflectiveQuadTo(7.0f, 12.0f)
				reflectiveQuadTo(7.59f, 10.59f)
				reflectiveQuadTo(9.0f, 10.0f)
				quadToRelative(0.83f, 0.0f, 1.41f, 0.59f)
				quadTo(11.0f, 11.18f, 11.0f, 12.0f)
				reflectiveQuadToRelative(-0.59f, 1.41f)
				reflectiveQuadTo(9.0f, 14.0f)
				close()
				moveToRelative(6.0f, 0.0f)
				quadToRelative(-0.82f, 0.0f, -1.41f, -0.59f)
				reflectiveQuadTo(13.0f, 12.0f)
				reflectiveQuadToRelative(0.59f, -1.41f)
				reflectiveQuadTo(15.0f, 10.0f)
				reflectiveQuadToRelative(1.41f, 0.59f)
				quadTo(17.0f, 11.18f, 17.0f, 12.0f)
				reflectiveQuadToRelative(-0.59f, 1.41f)
				reflectiveQuadTo(15.0f, 14.0f)
				close()
				moveTo(9.0f, 8.0f)
				quadTo(8.18f, 8.0f, 7.59f, 7.41f)
				reflectiveQuadTo(7.0f, 6.0f)
				reflectiveQuadTo(7.59f, 4.59f)
				reflectiveQuadTo(9.0f, 4.0f)
				quadToRelative(0.83f, 0.0f, 1.41f, 0.59f)
				quadTo(11.0f, 5.18f, 11.0f, 6.0f)
				reflectiveQuadTo(10.41f, 7.41f)
				reflectiveQuadTo(9.0f, 8.0f)
				close()
				moveToRelative(6.0f, 0.0f)
				quadTo(14.18f, 8.0f, 13.59f, 7.41f)
				reflectiveQuadTo(13.0f, 6.0f)
				reflectiveQuadTo(13.59f, 4.59f)
				reflectiveQuadTo(15.0f, 4.0f)
				reflectiveQuadToRelative(1.41f, 0.59f)
				quadTo(17.0f, 5.18f, 17.0f, 6.0f)
				reflectiveQuadTo(16.41f, 7.41f)
				reflectiveQuadTo(15.0f, 8.0f)
				close()
			}
		}.build()
		return dragIndicator!!
	}
