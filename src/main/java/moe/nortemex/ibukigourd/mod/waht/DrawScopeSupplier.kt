package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.graphics.drawscope.DrawScope
import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * The Canvas's draw scope of the current frame; render systems draw into it during update.
 */
class DrawScopeSupplier(val scope: DrawScope) : Component
