package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * A stateless marker component. Being private, it can only be attached within this file.
 */
private data object Food : Component
