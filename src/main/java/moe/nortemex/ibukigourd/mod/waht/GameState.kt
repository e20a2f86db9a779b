package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

// ── Value Component ─────────────────────────────────────────────────────────────

/** Value Component: 状态聚合（暂停/运行/游戏结束） */
class GameState(
    var running: Boolean,
    var gameOver: Boolean = false
) : Component
