/*
 * Builds a 24×24 keyboard icon as a Compose ImageVector and exposes it as an extension property on
 * Icons. The first read builds the vector and stores it in a file-private field, and every later
 * read returns that same stored instance. The drawing is one black-filled path: a rounded outer
 * frame, a cut-out screen area, a space bar and two rows of four square keys.
 */
package moe.nortemex.ibukigourd.ui.icon.defaults

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.icon.Icons

/**
 * Holds the built vector. It stays null until the getter first runs, and after that it is never
 * reset.
 */
private var keyboardAlt: ImageVector? = null

public val Icons.KeyboardAlt: ImageVector
    get() {
        // Fast path: once the vector has been built, the getter skips rebuilding it.
        if (keyboardAlt != null) {
            return keyboardAlt!!
        }
        // The viewport is 24×24 units and the default size is 24dp, so at default size one path
        // unit draws as one dp.
        keyboardAlt = ImageVector.Builder(
            name = "keyboard_alt", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth =
                    24.0f, viewportHeight = 24.0f
        ).apply {
            // Stroke is null, so the line cap, join, width and miter settings have no effect on
            // the drawing. Only the solid black fill is painted.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // The outer body is a rectangle spanning x 1–23 and y 4–20. Each corner is rounded
                // with a quadratic curve followed by its reflected twin.
                moveTo(x = 3.0f, y = 20.0f)
                quadTo(x1 = 2.18f, y1 = 20.0f, x2 = 1.59f, y2 = 19.41f)
                reflectiveQuadTo(x1 = 1.0f, y1 = 18.0f)
                verticalLineTo(y = 6.0f)
                quadTo(x1 = 1.0f, y1 = 5.18f, x2 = 1.59f, y2 = 4.59f)
                reflectiveQuadTo(x1 = 3.0f, y1 = 4.0f)
                horizontalLineTo(x = 21.0f)
                // This curve is relative to (21,4). Its control point is (21.83,4) and it ends at
                // (22.41,4.59), where the next absolute curve continues to (23,6).
                quadToRelative(dx1 = 0.83f, dy1 = 0.0f, dx2 = 1.41f, dy2 = 0.59f)
                quadTo(x1 = 23.0f, y1 = 5.18f, x2 = 23.0f, y2 = 6.0f)
                verticalLineTo(y = 18.0f)
                quadToRelative(dx1 = 0.0f, dy1 = 0.82f, dx2 = -0.59f, dy2 = 1.41f)
                reflectiveQuadTo(x1 = 21.0f, y1 = 20.0f)
                horizontalLineTo(x = 3.0f)
                close()
                // This inner rectangle, x 3–21 and y 6–18, is traced in the opposite direction to
                // the outer body. Under the NonZero fill rule the two windings cancel, which
                // leaves only a 2-unit frame filled.
                moveTo(x = 3.0f, y = 18.0f)
                horizontalLineTo(x = 21.0f)
                verticalLineTo(y = 6.0f)
                horizontalLineTo(x = 3.0f)
                verticalLineTo(y = 18.0f)
                close()
                // The space bar spans x 8–16 and y 15–17.
                moveTo(x = 8.0f, y = 17.0f)
                horizontalLineToRelative(dx = 8.0f)
                verticalLineTo(y = 15.0f)
                horizontalLineTo(x = 8.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                // The lower key row holds 2×2 keys at y 11.5–13.5, starting with the key at x 5–7.
                moveTo(x = 5.0f, y = 13.5f)
                horizontalLineTo(x = 7.0f)
                verticalLineToRelative(dy = -2.0f)
                horizontalLineTo(x = 5.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                // close() returns the current point to the subpath start (5,13.5). A relative move
                // of 4 therefore starts the next key at (9,13.5).
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineToRelative(dy = -2.0f)
                horizontalLineTo(x = 9.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineToRelative(dy = -2.0f)
                horizontalLineTo(x = 13.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineToRelative(dy = -2.0f)
                horizontalLineTo(x = 17.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                // The upper row repeats the same four x positions at y 8–10.
                moveTo(x = 5.0f, y = 10.0f)
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 5.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 9.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 13.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveToRelative(dx = 4.0f, dy = 0.0f)
                horizontalLineToRelative(dx = 2.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 17.0f)
                verticalLineToRelative(dy = 2.0f)
                close()
                moveTo(x = 3.0f, y = 18.0f)
                verticalLineTo(y = 6.0f)
                verticalLineTo(y = 18.0f)
                close()
            }
        }.build()

        // The non-null assertion cannot fail here, because the field was assigned just above.
        return keyboardAlt!!
    }
