/*
 * Mutable component that holds the set of directions allowed next and an integer score.
 */
package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

class SnakeState(
	var canChangeDirection: Set<Direction>,
	var scores: Int
) : Component
