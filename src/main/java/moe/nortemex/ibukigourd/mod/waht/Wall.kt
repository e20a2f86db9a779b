package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * 墙壁标记组件。
 */
data object Wall : Component
