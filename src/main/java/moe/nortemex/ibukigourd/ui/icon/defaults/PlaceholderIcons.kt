/*
 * Declares the outlined icons as extension properties on Icons. Each lazy property passes a name
 * and a drawing block to placeholderIcon. The block draws in a 24×24 viewport with polygon, circle
 * and crescent, or with raw path calls. Every polygon call becomes its own closed subpath, so one
 * icon can hold several separate shapes. The plain getters at the end store nothing and return an
 * icon held elsewhere on each read.
 */
package moe.nortemex.ibukigourd.ui.icon.defaults

import androidx.compose.ui.graphics.vector.ImageVector
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.circle
import moe.nortemex.ibukigourd.ui.icon.crescent
import moe.nortemex.ibukigourd.ui.icon.placeholderIcon
import moe.nortemex.ibukigourd.ui.icon.polygon

// Placeholder shapes: one plain solid shape per icon, each different from the others, built once
// on first read. They stand in until the real artwork is drawn.

val Icons.Palette: ImageVector by lazy { placeholderIcon("palette") { circle(12f, 12f, 9f) } }

/**
 * Eight points: a 16-wide bar from y 4 to 6, then a body that narrows from 6..18 at its top to
 * 7..17 at y 21.
 */
val Icons.delete: ImageVector by lazy {
	placeholderIcon("delete") { polygon(4f, 4f, 20f, 4f, 20f, 6f, 18f, 6f, 17f, 21f, 7f, 21f, 6f, 6f, 4f, 6f) }
}

/**
 * Two triangles meet at (12, 12), so the outline crosses itself there and forms a bow tie.
 */
val Icons.contentCut: ImageVector by lazy {
	placeholderIcon("content_cut") { polygon(3f, 4f, 12f, 12f, 21f, 4f, 21f, 20f, 12f, 12f, 3f, 20f) }
}

/**
 * Two overlapping offset rectangles traced as one eight-point outline.
 */
val Icons.contentCopy: ImageVector by lazy {
	placeholderIcon("content_copy") { polygon(4f, 7f, 9f, 7f, 9f, 2f, 20f, 2f, 20f, 16f, 15f, 16f, 15f, 22f, 4f, 22f) }
}

/**
 * A 14-wide body from y 4 to 22, with a 6-wide tab rising to y 2.
 */
val Icons.contentPaste: ImageVector by lazy {
	placeholderIcon("content_paste") { polygon(5f, 4f, 9f, 4f, 9f, 2f, 15f, 2f, 15f, 4f, 19f, 4f, 19f, 22f, 5f, 22f) }
}

/**
 * Three 18×2 bars at y 5, 11 and 17, each a separate subpath of the same path.
 */
val Icons.menu: ImageVector by lazy {
	placeholderIcon("menu") {
		polygon(3f, 5f, 21f, 5f, 21f, 7f, 3f, 7f)
		polygon(3f, 11f, 21f, 11f, 21f, 13f, 3f, 13f)
		polygon(3f, 17f, 21f, 17f, 21f, 19f, 3f, 19f)
	}
}

/**
 * The inner radius 12 is larger than the outer radius 9, which crescent requires.
 */
val Icons.darkMode: ImageVector by lazy { placeholderIcon("dark_mode") { crescent(12f, 12f, 9f, 12f) } }

/**
 * A diamond whose four tips are 8 units from the centre.
 */
val Icons.lightMode: ImageVector by lazy { placeholderIcon("light_mode") { polygon(12f, 4f, 20f, 12f, 12f, 20f, 4f, 12f) } }

/**
 * A hexagon with flat top and bottom edges and points at x 2 and 22.
 */
val Icons.Settings: ImageVector by lazy {
	placeholderIcon("settings") { polygon(7f, 3f, 17f, 3f, 22f, 12f, 17f, 21f, 7f, 21f, 2f, 12f) }
}

/**
 * Sixteen points alternate between tips on the edge of the viewport and inner corners, giving
 * eight rays.
 */
val Icons.sun: ImageVector by lazy {
	placeholderIcon("sun") {
		polygon(12f, 1f, 14f, 7f, 20f, 4f, 17f, 10f, 23f, 12f, 17f, 14f, 20f, 20f, 14f, 17f, 12f, 23f, 10f, 17f, 4f, 20f, 7f, 14f, 1f, 12f, 7f, 10f, 4f, 4f, 10f, 7f)
	}
}

/**
 * The endpoints are 16 apart, equal to twice the radius 8, so the arc is exactly half a circle;
 * close() adds the straight diameter.
 */
val Icons.moon_stars: ImageVector by lazy {
	placeholderIcon("moon_stars") {
		moveTo(4f, 12f)
		arcTo(8f, 8f, 0f, false, false, 20f, 12f)
		close()
	}
}

/**
 * A five-point pentagon with its tip at the top.
 */
val Icons.auto_configuration: ImageVector by lazy {
	placeholderIcon("auto_configuration") { polygon(12f, 2f, 22f, 9f, 18f, 21f, 6f, 21f, 2f, 9f) }
}

/**
 * A four-pointed star: tips at the viewport edges and inner corners 2 units off the centre lines.
 */
val Icons.sparkling: ImageVector by lazy {
	placeholderIcon("sparkling") { polygon(12f, 2f, 14f, 10f, 22f, 12f, 14f, 14f, 12f, 22f, 10f, 14f, 2f, 12f, 10f, 10f) }
}

/**
 * A 10×20 upright rectangle.
 */
val Icons.device_alert: ImageVector by lazy { placeholderIcon("device_alert") { polygon(7f, 2f, 17f, 2f, 17f, 22f, 7f, 22f) } }

/**
 * A plus shape with 2-unit-thick arms reaching from 5 to 19 on both axes.
 */
val Icons.add: ImageVector by lazy {
	placeholderIcon("add") { polygon(11f, 5f, 13f, 5f, 13f, 11f, 19f, 11f, 19f, 13f, 13f, 13f, 13f, 19f, 11f, 19f, 11f, 13f, 5f, 13f, 5f, 11f, 11f, 11f) }
}

/**
 * An arrow pointing left with its tip at (4, 12) and a 6-unit-thick shaft.
 */
val Icons.arrowBack: ImageVector by lazy {
	placeholderIcon("arrow_back") { polygon(4f, 12f, 12f, 4f, 12f, 9f, 20f, 9f, 20f, 15f, 12f, 15f, 12f, 20f) }
}

/**
 * Twelve points trace an X whose arms run corner to corner between 5 and 19.
 */
val Icons.close: ImageVector by lazy {
	placeholderIcon("close") {
		polygon(5f, 6.5f, 6.5f, 5f, 12f, 10.5f, 17.5f, 5f, 19f, 6.5f, 13.5f, 12f, 19f, 17.5f, 17.5f, 19f, 12f, 13.5f, 6.5f, 19f, 5f, 17.5f, 10.5f, 12f)
	}
}

/**
 * Two triangles that point toward the middle, with tips at y 10 and y 14.
 */
val Icons.compress: ImageVector by lazy {
	placeholderIcon("compress") {
		polygon(6f, 3f, 18f, 3f, 12f, 10f)
		polygon(12f, 14f, 18f, 21f, 6f, 21f)
	}
}

/**
 * Two triangles that point away from the middle, with tips at y 2 and y 22.
 */
val Icons.expand: ImageVector by lazy {
	placeholderIcon("expand") {
		polygon(12f, 2f, 18f, 9f, 6f, 9f)
		polygon(6f, 15f, 18f, 15f, 12f, 22f)
	}
}

/**
 * A downward chevron with its tip at (12, 16).
 */
val Icons.keyboardArrowDown: ImageVector by lazy {
	placeholderIcon("keyboard_arrow_down") { polygon(5f, 8f, 7f, 8f, 12f, 13f, 17f, 8f, 19f, 8f, 12f, 16f) }
}

// Names that stand for an icon this package already draws.

val Icons.dragHandle: ImageVector get() = DragIndicator

/**
 * A getter with no backing field, so each read returns whatever SelectAll holds at that moment.
 */
val Icons.selectAll: ImageVector get() = SelectAll

/**
 * Reads EditNote on each access.
 */
val Icons.editNote: ImageVector get() = EditNote

/**
 * Reads Search on each access.
 */
val Icons.search: ImageVector get() = Search

// Add and add differ only in case, so their getters need distinct JVM names.
@get:JvmName("getAddAlias")
val Icons.Add: ImageVector get() = add
