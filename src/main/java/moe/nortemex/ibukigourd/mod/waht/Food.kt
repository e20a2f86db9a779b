package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * A stateless marker component for the food cell.
 */
data object Food : Component
