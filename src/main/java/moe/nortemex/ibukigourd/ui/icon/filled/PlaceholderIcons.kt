package moe.nortemex.ibukigourd.ui.icon.filled

import androidx.compose.ui.graphics.vector.ImageVector
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.crescent
import moe.nortemex.ibukigourd.ui.icon.placeholderIcon
import moe.nortemex.ibukigourd.ui.icon.polygon

// Placeholder shapes for the filled variants: larger and heavier than their outlined
// counterparts, so the selected state reads differently.

val Icons.Filled.darkMode: ImageVector by lazy { placeholderIcon("filled.dark_mode") { crescent(12f, 12f, 11f, 14f) } }

/**
 * A full square from 2 to 22, larger than the outlined 16-wide diamond.
 */
val Icons.Filled.lightMode: ImageVector by lazy {
	placeholderIcon("filled.light_mode") { polygon(2f, 2f, 22f, 2f, 22f, 22f, 2f, 22f) }
}

/**
 * An octagon spanning 2 to 22, heavier than the outlined hexagon.
 */
val Icons.Filled.Settings: ImageVector by lazy {
	placeholderIcon("filled.settings") { polygon(8f, 2f, 16f, 2f, 22f, 8f, 22f, 16f, 16f, 22f, 8f, 22f, 2f, 16f, 2f, 8f) }
}
