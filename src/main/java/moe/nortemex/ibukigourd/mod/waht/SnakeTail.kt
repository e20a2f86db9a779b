package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * 贪吃蛇身体片段。
 */
data object SnakeTail : Component
