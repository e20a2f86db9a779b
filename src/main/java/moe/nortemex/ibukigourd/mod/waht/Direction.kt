package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component

/**
 * 贪吃蛇的移动方向；作为组件挂在蛇头上表示当前朝向，也作为转向事件发送。
 *
 * @property dx 每步的横向格数
 * @property dy 每步的纵向格数（向下为正）
 */
enum class Direction(val dx: Int, val dy: Int) : Component {
	/**
	 * y grows downward, as on the canvas, so UP has dy -1.
	 */
	UP(0, -1), DOWN(0, 1), LEFT(-1, 0), RIGHT(1, 0);

	/** The two directions at right angles: the turns allowed from this heading (never straight back). */
	val perpendicular: Set<Direction> get() = if (dx == 0) setOf(LEFT, RIGHT) else setOf(UP, DOWN)
}
