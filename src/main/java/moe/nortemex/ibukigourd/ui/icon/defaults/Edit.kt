/*
 * Builds a 24 by 24 filled icon of three horizontal bars beside a pencil-like outline the first
 * time Icons.EditNote is read. It caches the icon in a private file-level field, so later reads
 * get the same instance. Part of the pencil is a hole, cut by an inner subpath that winds the
 * opposite way, which the NonZero fill rule leaves unfilled.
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
 * Stays null until the first read of Icons.EditNote stores the built icon here.
 */
private var editNoteCache: ImageVector? = null

val Icons.EditNote: ImageVector
	get() {
		if (editNoteCache != null) {
			return editNoteCache!!
		}
		editNoteCache = ImageVector.Builder(
			name = "edit_note",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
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
				// The lowest bar runs from x 4 to 11 and y 12 to 14; the two bars above it reach
				// out to x = 15.
				moveTo(4.0f, 14.0f)
				verticalLineTo(12.0f)
				horizontalLineToRelative(7.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(4.0f)
				close()
				moveTo(4.0f, 10.0f)
				verticalLineTo(8.0f)
				horizontalLineTo(15.0f)
				verticalLineToRelative(2.0f)
				horizontalLineTo(4.0f)
				close()
				moveTo(4.0f, 6.0f)
				verticalLineTo(4.0f)
				horizontalLineTo(15.0f)
				verticalLineTo(6.0f)
				horizontalLineTo(4.0f)
				close()
				// close() returns the current point to (4, 6), the start of the top bar, so this
				// relative move lands at (13, 20), the bottom-left corner of the pencil outline.
				moveToRelative(9.0f, 14.0f)
				verticalLineTo(16.93f)
				lineToRelative(5.53f, -5.5f)
				quadToRelative(0.22f, -0.22f, 0.5f, -0.32f)
				reflectiveQuadTo(19.58f, 11.0f)
				quadToRelative(0.3f, 0.0f, 0.57f, 0.11f)
				quadToRelative(0.27f, 0.11f, 0.5f, 0.34f)
				lineToRelative(0.93f, 0.93f)
				quadToRelative(0.2f, 0.22f, 0.31f, 0.5f)
				reflectiveQuadTo(22.0f, 13.43f)
				reflectiveQuadToRelative(-0.1f, 0.56f)
				reflectiveQuadTo(21.58f, 14.5f)
				lineTo(16.08f, 20.0f)
				horizontalLineTo(13.0f)
				close()
				moveToRelative(7.5f, -6.58f)
				lineTo(19.58f, 12.5f)
				lineToRelative(0.92f, 0.92f)
				close()
				// From (20.5, 13.42) this moves to (14.5, 18.5); the subpath traced here winds
				// opposite to the pencil outline, so it stays unfilled.
				moveToRelative(-6.0f, 5.08f)
				horizontalLineToRelative(0.95f)
				lineToRelative(3.03f, -3.05f)
				lineTo(18.03f, 14.98f)
				lineTo(17.55f, 14.53f)
				lineTo(14.5f, 17.55f)
				verticalLineTo(18.5f)
				close()
				moveToRelative(3.53f, -3.53f)
				lineTo(17.55f, 14.53f)
				lineToRelative(0.93f, 0.92f)
				lineTo(18.03f, 14.98f)
				close()
			}
		}.build()
		return editNoteCache!!
	}
