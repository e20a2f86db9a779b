/*
 * Holds the grid line width and the border, grid, cell and background colours as one immutable
 * component.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.graphics.Color
import moe.nortemex.ibukigourd.mod.waht.ecs.Component

data class GameSetting(
    val gridLineWidth: Float,
    val borderColor: Color,
    val gridColor: Color,
    val cellColor: Color,
    val bgColor: Color
) : Component
