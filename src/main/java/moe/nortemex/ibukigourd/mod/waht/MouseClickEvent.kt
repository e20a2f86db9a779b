package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.geometry.Offset

/**
 * A primary-button press at [mouseOffset] in canvas coordinates.
 */
class MouseClickEvent(val mouseOffset: Offset)
