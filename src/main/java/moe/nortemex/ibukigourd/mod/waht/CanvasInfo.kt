package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.geometry.Size
import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * Canvas and cell size of the last render, read by the click handler to find the cell under the pointer.
 */
class CanvasInfo(var canvasSize: Size, var cellSize: Size) : Component
