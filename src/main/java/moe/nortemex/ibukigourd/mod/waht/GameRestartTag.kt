/*
 * Declares a stateless singleton component that is emitted as the restart event.
 */
package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

data object GameRestartTag : Component
