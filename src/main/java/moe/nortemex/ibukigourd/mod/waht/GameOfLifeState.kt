package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/** Value Component: 暂停/运行状态 */
data class GameOfLifeState(var running: Boolean) : Component
