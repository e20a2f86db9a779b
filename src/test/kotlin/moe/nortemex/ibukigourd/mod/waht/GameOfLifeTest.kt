/*
 * Tests the Game of Life world: generations on a fixed step, keys for pause, clear and restart,
 * toggling cells by click, and dead borders. Each test gets a fresh 5 by 5 world with no living
 * cells. The tests seed and read its Cells component directly, as (x, y) pairs at index y * 5 + x.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.unit.IntSize
import moe.nortemex.ibukigourd.mod.waht.ecs.emit
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

class GameOfLifeTest {
	private val step = 0.25f
	/**
	 * An initRatio of 0.0 leaves the grid empty, and one update of length gameSpace advances one
	 * generation.
	 */
	private val world = gameOfLife(gameSpace = step, grid = IntSize(5, 5), initRatio = 0.0)
	private val cells = world.query(Cells::class).components<Cells>().single()
	private val horizontal = setOf(1 to 2, 2 to 2, 3 to 2)

	/**
	 * For example, index 7 becomes (2, 1): x is the index mod 5 and y is the index divided by 5.
	 */
	private fun alive() = cells.current.indices.filter { cells.current[it] }.map { it % 5 to it / 5 }.toSet()
	private fun set(cellsAt: Set<Pair<Int, Int>>) = cellsAt.forEach { (x, y) -> cells.current[y * 5 + x] = true }
	/**
	 * Each press sends a key-down for this world through the game's key handler.
	 */
	private fun press(key: Key) = handleGameKey(KeyEvent(key, KeyEventType.KeyDown), mutableStateOf(world))

	@Test
	fun blinkerOscillatesOncePerFixedStep() {
		set(horizontal)
		world.update(step)
		assertEquals(setOf(2 to 1, 2 to 2, 2 to 3), alive())
		world.update(step)
		assertEquals(horizontal, alive())
	}

	@Test
	fun keysPauseClearAndRestart() {
		set(horizontal)
		assertTrue(press(Key.P))
		// Two steps pass while the game is paused, yet the cells stay as they were.
		world.update(step * 2)
		assertEquals(horizontal, alive())
		press(Key.C)
		assertEquals(emptySet(), alive())
		press(Key.R)
		// A restart shows up as a GameRestartTag entity in the world.
		assertNotNull(world.query(GameRestartTag::class).firstOrNull())
	}

	@Test
	fun clickTogglesTheCellUnderThePointer() {
		// The render system stores this on the first frame; 10 px cells on a 50 px canvas.
		world.createEntity { +CanvasInfo(Size(50f, 50f), Size(10f, 10f)) }
		// With 10 px cells, the point (25, 15) falls in column 2, row 1, and a second click on it
		// kills that cell again.
		world.emit(MouseClickEvent(Offset(25f, 15f)))
		assertEquals(setOf(2 to 1), alive())
		world.emit(MouseClickEvent(Offset(25f, 15f)))
		assertEquals(emptySet(), alive())
		// The bottom right corner is on the canvas and belongs to the last cell.
		world.emit(MouseClickEvent(Offset(50f, 50f)))
		// 50 / 10 would give column and row 5, one past the grid, yet the expected cell is (4, 4).
		assertEquals(setOf(4 to 4), alive())
	}

	@Test
	fun cellsOutsideTheGridCountAsDead() {
		set(setOf(0 to 1, 0 to 2, 0 to 3))
		// In the vertical line at x = 0, only (0, 2) keeps two neighbours, and (1, 2) has exactly
		// three, so it is born.
		world.update(step)
		// With wrapping, (4, 2) on the far edge would be born too.
		assertEquals(setOf(0 to 2, 1 to 2), alive())
	}
}
