/*
 * Runs the snake game in an ECS world that is rebuilt whenever a reset counter changes. Each
 * Canvas draw hands its DrawScope to the world as a component and calls world.update, so one call
 * both moves the snake in fixed steps and draws the frame. The controller system subscribes to
 * turn, pause and restart events. The move system advances the snake, handles meals and
 * collisions, and emits SnakeState after each meal so the score text updates.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.mod.waht.ecs.Channel
import moe.nortemex.ibukigourd.mod.waht.ecs.World
import moe.nortemex.ibukigourd.mod.waht.ecs.WorldBuilder
import moe.nortemex.ibukigourd.mod.waht.ecs.emit
import moe.nortemex.ibukigourd.mod.waht.ecs.firstComponent
import moe.nortemex.ibukigourd.mod.waht.ecs.forEach
import moe.nortemex.ibukigourd.mod.waht.ecs.query
import moe.nortemex.ibukigourd.mod.waht.ecs.world

/**
 * The box below takes this aspect ratio, so the cells come out square: a canvas 576 pixels high is
 * 1024 wide, giving 32-pixel cells.
 */
private val SnakeGrid = IntSize(32, 18)

/**
 * 贪吃蛇：方向键转向，吃到食物变长并加分，撞墙或撞到自己即结束。
 */
@Composable
fun SnakeGame(modifier: Modifier = Modifier) {
	Card(modifier) {
		val resetKey = remember { mutableIntStateOf(0) }
		Column(Modifier.padding(24.dp)) {
			// everything below is recreated whenever resetKey changes
			key(resetKey.value) {
				val score = remember { mutableIntStateOf(0) }
				Text("Control: move:arrow keys, pause:P, restart:R    Score: ${score.value}")
				Spacer(Modifier.height(12.dp))
				val delta = remember { mutableStateOf(0f) }
				val lastFrameTime = remember { mutableStateOf(0L) }
				val requester = remember { FocusRequester() }
				LaunchedEffect(Unit) {
					snakeFrameLoop(requester, lastFrameTime, delta)
				}
				// It is remembered inside the keyed block, so each reset builds a new world with
				// the starting snake, the walls and a score of 0.
				val world = remember {
					// The move system emits the snake's state after each meal.
					snakeGame().also { world -> world.onEvent<SnakeState> { score.value = it.scores } }
				}
				Box(
					Modifier
						.fillMaxHeight(0.95f)
						.aspectRatio(SnakeGrid.width.toFloat() / SnakeGrid.height.toFloat())
				) {
					// The focusRequester and focusable modifiers let the Canvas receive the key
					// events that are passed to SnakeKeyHandler.
					Canvas(
						Modifier
							.fillMaxSize()
							.focusRequester(requester)
							.focusable()
							.onKeyEvent(SnakeKeyHandler(world))
					) {
						(world.query(DrawScopeSupplier::class).firstOrNull()?.add(DrawScopeSupplier(this))
							?: world.entity { +DrawScopeSupplier(this@Canvas) })
						// Reading lastFrameTime redraws every frame even when two capped deltas are equal.
						lastFrameTime.value
						// This runs as many fixed steps as the accumulated delta covers and then
						// lets the render system draw into the scope registered above. With the
						// 0.12 s step and 0.016 s frames, the snake moves about every seventh or
						// eighth frame.
						world.update(delta.value)
						// As in Game of Life, a restart tag rebuilds the keyed block with a fresh world.
						world.query(GameRestartTag::class).firstOrNull()?.run {
							// Changing the key throws away this world and its state on the next
							// composition.
							resetKey.value++
						}
					}
				}
			}
		}
	}
}

/**
 * 构建贪吃蛇世界：[grid] 大小、四周是墙，蛇每个固定步长 [step]（秒）移动一格。
 */
fun snakeGame(step: Float = 0.12f, grid: IntSize = SnakeGrid): World = world {
	fixedStep(step)
	// The systems' onInit hooks run only after this whole block, so placeFood already sees every
	// wall, snake and food entity created below.
	snakeController(grid)
	snakeMoveSystem(grid)
	snakeRenderSystem(grid)
	entity { +GameState(true) }
	// On the default 32x18 grid this is row 9, so the head starts at (5, 9), followed by (4, 9),
	// (3, 9) and (2, 9).
	val y = grid.height / 2
	entity {
		+SnakeState(Direction.RIGHT.perpendicular, 0)
		+Direction.RIGHT
		+GridPos(5, y)
	}
	// The body order is creation order, nearest to the head first.
	for (x in 4 downTo 2) entity { +SnakeTail; +GridPos(x, y) }
	// This creates the border: 32 cells each on the top and bottom rows plus 16 on each side
	// column, 96 walls in total.
	for (wx in 0..<grid.width) for (wy in 0..<grid.height) {
		if (wx == 0 || wy == 0 || wx == grid.width - 1 || wy == grid.height - 1) entity { +Wall; +GridPos(wx, wy) }
	}
	// Placed on a free cell by the controller's onInit.
	entity { +Food; +GridPos(0, 0) }
}

/** Moves the food to a random cell that nothing else occupies. */
private fun World.placeFood(grid: IntSize) {
	// Without a food entity there is nothing to move.
	val food = query<Food, GridPos>().components<GridPos>().firstOrNull() ?: return
	val taken = query(GridPos::class).components<GridPos>().toSet()
	// GridPos is a data class, so the subtraction matches cells by value. The food's own cell
	// counts as taken, so the food always lands somewhere new.
	val free = (0..<grid.width).flatMap { x -> (0..<grid.height).map { y -> GridPos(x, y) } } - taken
	// When no cell is free, the food stays where it is.
	free.randomOrNull()?.let { food.x = it.x; food.y = it.y }
}

private fun WorldBuilder.snakeController(grid: IntSize) {
	system {
		onInit { world ->
			world.placeFood(grid)
			world.onEvent<Unit>(Channel("pause")) {
				// The move system skips its steps while running is false.
				world.firstComponent<GameState>()?.let { it.running = !it.running }
			}
			// The restart tag becomes an entity, and the composable finds it after update and
			// bumps resetKey.
			world.onEvent<GameRestartTag> { tag ->
				world.createEntity { +tag }
			}
			// A turn empties the allowed set until the next move, so at most one turn counts per step.
			world.onEvent<Direction> { turn ->
				world.forEach<SnakeState> { head, state ->
					if (turn in state.canChangeDirection) {
						// An entity holds one component per class, so this replaces the head's
						// current Direction.
						head.add(turn)
						state.canChangeDirection = emptySet()
					}
				}
			}
		}
	}
}

private fun WorldBuilder.snakeMoveSystem(grid: IntSize) {
	system {
		onFixedUpdate { world, _ ->
			val game = world.firstComponent<GameState>() ?: return@onFixedUpdate
			// A finished game keeps drawing, but the snake no longer moves.
			if (!game.running || game.gameOver) return@onFixedUpdate
			world.forEach<SnakeState, Direction, GridPos> { _, state, heading, head ->
				val next = GridPos(head.x + heading.dx, head.y + heading.dy)
				val tail = world.query<SnakeTail, GridPos>().components<GridPos>()
				// Collisions are checked against the positions from before the move.
				if (next in tail || next in world.query<Wall, GridPos>().components<GridPos>()) {
					game.gameOver = true
					return@forEach
				}
				// Each segment takes its predecessor's cell; `left` ends as the cell the last one leaves.
				var left = head.copy()
				head.x = next.x
				head.y = next.y
				// Example: head (5,9) moves to (6,9). Then (4,9) takes (5,9), (3,9) takes (4,9),
				// (2,9) takes (3,9), and left ends as (2,9).
				for (segment in tail) {
					val old = segment.copy()
					segment.x = left.x
					segment.y = left.y
					left = old
				}
				// On a meal the new segment goes into the cell the last segment just left, so the
				// snake grows by one at its end.
				if (world.query<Food, GridPos>().components<GridPos>().firstOrNull() == next) {
					state.scores++
					world.createEntity { +SnakeTail; +left }
					world.placeFood(grid)
					world.emit(state)
				}
				// Turns are allowed again after every step, whether or not the snake turned.
				state.canChangeDirection = heading.perpendicular
			}
		}
	}
}

private fun WorldBuilder.snakeRenderSystem(grid: IntSize) {
	system {
		onUpdate { world, _ ->
			val scope = world.query(DrawScopeSupplier::class).components<DrawScopeSupplier>().firstOrNull()?.scope
				?: return@onUpdate
			// For example, a 1024x576 canvas on the 32x18 grid gives 32x32 cells.
			val cell = Size(scope.size.width / grid.width, scope.size.height / grid.height)
			// A dark red background marks the end of the game.
			val over = world.firstComponent<GameState>()?.gameOver == true
			// Later draws cover earlier ones, so the head is painted over everything else.
			scope.drawRect(if (over) Color(0xFF400000) else Color.Black, size = scope.size)
			fun draw(pos: GridPos, color: Color) =
				scope.drawRect(color, Offset(pos.x * cell.width, pos.y * cell.height), cell)
			world.query<Wall, GridPos>().components<GridPos>().forEach { draw(it, Color.Gray) }
			world.query<Food, GridPos>().components<GridPos>().forEach { draw(it, Color.Red) }
			world.query<SnakeTail, GridPos>().components<GridPos>().forEach { draw(it, Color(0xFF17A5A5)) }
			world.query<SnakeState, GridPos>().components<GridPos>().forEach { draw(it, Color(0xFF17E5E5)) }
		}
	}
}
