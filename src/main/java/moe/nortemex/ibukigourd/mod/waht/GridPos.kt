package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * 贪吃蛇网格中的格子位置。
 */
data class GridPos(var x: Int, var y: Int) : Component
