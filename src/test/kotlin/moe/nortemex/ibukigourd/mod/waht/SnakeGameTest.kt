/*
 * Tests the snake game on a 12 by 8 grid with a fixed step of 0.125. The snake should move one
 * cell per step and turn at most once per step; it should grow and score on food, and the game
 * should end at a wall. The head, body and food are read back through fresh world queries as
 * GridPos components each time they are used.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.unit.IntSize
import moe.nortemex.ibukigourd.mod.waht.ecs.firstComponent
import moe.nortemex.ibukigourd.mod.waht.ecs.query
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class SnakeGameTest {
	private val step = 0.125f
	// The head starts at (5, 4) heading right, with its body at x = 4, 3, 2.
	private val world = snakeGame(step, IntSize(12, 8))
	/**
	 * The head is the only entity with both SnakeState and GridPos, while body lists the SnakeTail
	 * pieces starting with the one nearest the head.
	 */
	private val head get() = world.query<SnakeState, GridPos>().components<GridPos>().single()
	private val body get() = world.query<SnakeTail, GridPos>().components<GridPos>()
	private val food get() = world.query<Food, GridPos>().components<GridPos>().single()

	/**
	 * Sends a key-down to a handler built on this world.
	 */
	private fun press(key: Key) = SnakeKeyHandler(world)(KeyEvent(key, KeyEventType.KeyDown))

	@Test
	fun movesOneCellPerStepAndTurnsAtMostOncePerStep() {
		world.update(step)
		assertEquals(GridPos(6, 4), head)
		press(Key.DirectionLeft) // straight back: ignored
		press(Key.DirectionUp)
		press(Key.DirectionRight) // a second turn in the same step: ignored
		world.update(step)
		// One step up moves the head to (6, 3), and the first body piece takes the head's old
		// cell.
		assertEquals(GridPos(6, 3), head)
		assertEquals(GridPos(6, 4), body.first())
	}

	@Test
	fun eatingGrowsTheSnakeAndScores() {
		var shown = -1
		world.onEvent<SnakeState> { shown = it.scores }
		// The food is moved onto the cell the head enters on the next step.
		food.x = 6
		food.y = 4
		world.update(step)
		assertEquals(1, world.firstComponent<SnakeState>()!!.scores)
		assertEquals(1, shown)
		// The body grows by one piece: the old head cell is added in front, and the last piece at
		// x = 2 stays.
		assertEquals(listOf(GridPos(5, 4), GridPos(4, 4), GridPos(3, 4), GridPos(2, 4)), body)
		// The eaten food is moved to another cell.
		assertNotEquals(GridPos(6, 4), food)
	}

	@Test
	fun hittingAWallEndsTheGame() {
		press(Key.DirectionUp)
		world.update(step * 4) // three moves up to y = 1, then the wall at y = 0
		assertTrue(world.firstComponent<GameState>()!!.gameOver)
		// After game over, further updates leave the head at (5, 1).
		world.update(step * 2)
		assertEquals(GridPos(5, 1), head)
	}
}
