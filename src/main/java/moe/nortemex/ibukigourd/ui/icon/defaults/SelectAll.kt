/*
 * Builds a 24dp select-all icon as a Compose ImageVector on its first read and keeps it in a
 * file-private field, so later reads return that same instance. One black-filled path holds many
 * closed contours: a square frame whose inner square is wound the other way, so NonZero fill cuts
 * it out, and sixteen 2-by-2 pieces along the 3-to-21 border, the four corner ones rounded,
 * forming a dashed outline.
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
 * Null until the getter below first runs; only that getter assigns it.
 */
private var selectAllCache: ImageVector? = null
val Icons.SelectAll: ImageVector
	get() {
		if (selectAllCache != null) {
			return selectAllCache!!
		}
		selectAllCache = ImageVector.Builder(
			name = "select_all",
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
				moveTo(7.0f, 17.0f)
				verticalLineTo(7.0f)
				horizontalLineTo(17.0f)
				verticalLineTo(17.0f)
				horizontalLineTo(7.0f)
				close()
				// Inner square 9..15, traced right, up, left, down, opposite to the outer 7..17
				// square, which leaves a frame two units thick.
				moveTo(9.0f, 15.0f)
				horizontalLineToRelative(6.0f)
				verticalLineTo(9.0f)
				horizontalLineTo(9.0f)
				verticalLineToRelative(6.0f)
				close()
				// Bottom-left corner piece: its outer edge is a quarter curve from (5, 21) to (3,
				// 19) instead of a square corner.
				moveTo(5.0f, 19.0f)
				verticalLineToRelative(2.0f)
				quadTo(4.18f, 21.0f, 3.59f, 20.41f)
				reflectiveQuadTo(3.0f, 19.0f)
				horizontalLineTo(5.0f)
				close()
				moveTo(3.0f, 17.0f)
				verticalLineTo(15.0f)
				horizontalLineTo(5.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(3.0f)
				close()
				moveTo(3.0f, 13.0f)
				verticalLineTo(11.0f)
				horizontalLineTo(5.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(3.0f)
				close()
				moveTo(3.0f, 9.0f)
				verticalLineTo(7.0f)
				horizontalLineTo(5.0f)
				verticalLineTo(9.0f)
				horizontalLineTo(3.0f)
				close()
				moveTo(5.0f, 5.0f)
				horizontalLineTo(3.0f)
				quadTo(3.0f, 4.17f, 3.59f, 3.59f)
				reflectiveQuadTo(5.0f, 3.0f)
				verticalLineTo(5.0f)
				close()
				moveTo(7.0f, 21.0f)
				verticalLineTo(19.0f)
				horizontalLineTo(9.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(7.0f)
				close()
				moveTo(7.0f, 5.0f)
				verticalLineTo(3.0f)
				horizontalLineTo(9.0f)
				verticalLineTo(5.0f)
				horizontalLineTo(7.0f)
				close()
				// close() put the pen back at (7, 5), so this relative move reaches (11, 21), the
				// middle piece of the bottom row.
				moveToRelative(4.0f, 16.0f)
				verticalLineTo(19.0f)
				horizontalLineToRelative(2.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(11.0f)
				close()
				moveTo(11.0f, 5.0f)
				verticalLineTo(3.0f)
				horizontalLineToRelative(2.0f)
				verticalLineTo(5.0f)
				horizontalLineTo(11.0f)
				close()
				moveToRelative(4.0f, 16.0f)
				verticalLineTo(19.0f)
				horizontalLineToRelative(2.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(15.0f)
				close()
				moveTo(15.0f, 5.0f)
				verticalLineTo(3.0f)
				horizontalLineToRelative(2.0f)
				verticalLineTo(5.0f)
				horizontalLineTo(15.0f)
				close()
				moveToRelative(4.0f, 16.0f)
				verticalLineTo(19.0f)
				horizontalLineToRelative(2.0f)
				// Ends at (20.41, 20.41) with control (21, 19.82); the reflective curve mirrors
				// that control to (19.82, 21) and finishes at (19, 21).
				quadToRelative(0.0f, 0.82f, -0.59f, 1.41f)
				reflectiveQuadTo(19.0f, 21.0f)
				close()
				// Relative to the last subpath start (19, 21), this lands at (19, 17) for the
				// right column; the next move repeats the 4-unit step to (19, 13).
				moveToRelative(0.0f, -4.0f)
				verticalLineTo(15.0f)
				horizontalLineToRelative(2.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(19.0f)
				close()
				moveToRelative(0.0f, -4.0f)
				verticalLineTo(11.0f)
				horizontalLineToRelative(2.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(19.0f)
				close()
				moveTo(19.0f, 9.0f)
				verticalLineTo(7.0f)
				horizontalLineToRelative(2.0f)
				verticalLineTo(9.0f)
				horizontalLineTo(19.0f)
				close()
				moveTo(19.0f, 5.0f)
				verticalLineTo(3.0f)
				quadToRelative(0.83f, 0.0f, 1.41f, 0.59f)
				reflectiveQuadTo(21.0f, 5.0f)
				horizontalLineTo(19.0f)
				close()
			}
		}.build()
		return selectAllCache!!
	}
