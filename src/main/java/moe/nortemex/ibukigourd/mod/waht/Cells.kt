package moe.nortemex.ibukigourd.mod.waht

import moe.nortemex.ibukigourd.mod.waht.ecs.Component
import kotlin.random.Random

/**
 * 生命游戏的细胞网格，按行存储（下标 `y * width + x`）。
 *
 * [updateCell] 依据 [current] 计算下一代并写入后备缓冲，[swap] 使其成为当前代。
 */
class Cells(val width: Int, val height: Int) : Component {

	/** The shown generation; cells may be set directly (clicks toggle them). */
	var current = BooleanArray(width * height)
		private set
	private var next = BooleanArray(width * height)

	/**
	 * 按 B3/S23 规则把 (x, y) 的下一代状态写入后备缓冲；网格外的细胞视为死亡。
	 */
	fun updateCell(x: Int, y: Int, alive: Boolean) {
		var n = 0
		for (ny in y - 1..y + 1) for (nx in x - 1..x + 1) {
			// Skips the cell itself and anything off the grid, so edge cells count fewer
			// neighbours instead of wrapping.
			if ((nx != x || ny != y) && nx in 0..<width && ny in 0..<height && current[ny * width + nx]) n++
		}
		// Reads only current and writes only next, so cells can be updated in any order within a
		// generation.
		next[y * width + x] = n == 3 || (alive && n == 2)
	}

	/** 交换缓冲，下一代成为当前代。 */
	fun swap() {
		// Swaps references instead of copying, so next must be fully rewritten before the next
		// swap.
		val old = current
		current = next
		next = old
	}

	/** 清空当前代。 */
	fun clear() = current.fill(false)

	/** 每个细胞以 [ratio] 的概率存活。 */
	fun randomInit(ratio: Double) {
		for (i in current.indices) current[i] = Random.nextDouble() < ratio
	}
}
