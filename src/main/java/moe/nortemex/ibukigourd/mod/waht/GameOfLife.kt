/*
 * Runs a grid of on/off cells as a Compose card, with an entity-component world holding the game
 * state. GameOfLife keeps the applied grid size and a reset counter; each change of the counter
 * rebuilds the world, the frame loop and the focus requester under key(). Each Canvas draw first
 * hands its DrawScope to the world as a DrawScopeSupplier, then calls update with the measured
 * delta. The render system draws through that scope and records canvas and cell sizes in
 * CanvasInfo, which the click handler uses to find the clicked cell. Cells advance only on fixed
 * steps while GameOfLifeState.running is true, and a GameRestartTag entity seen after an update
 * bumps the counter.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import moe.nortemex.ibukigourd.mod.waht.ecs.Channel
import moe.nortemex.ibukigourd.mod.waht.ecs.World
import moe.nortemex.ibukigourd.mod.waht.ecs.WorldBuilder
import moe.nortemex.ibukigourd.mod.waht.ecs.world
import moe.nortemex.ibukigourd.ui.preset.IntField
import moe.nortemex.ibukigourd.ui.preset.LocalNumberFieldStyle
import moe.nortemex.ibukigourd.ui.preset.NumberFieldStyle
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.common.color.Colors

@Composable
fun GameOfLife(gameSpace: Float = 0.06666667f, initRatio: Double = 0.25, modifier: Modifier = Modifier) {
	Card(modifier) {
		// Incrementing this counter is the only way the keyed block below, including the
		// remembered world, gets rebuilt.
		val resetKey = remember { mutableIntStateOf(0) }
		// Size the current world was built with; the width and height fields edit separate copies
		// until Apply.
		val grid = remember { mutableStateOf(IntSize(360, 180)) }
		Column(Modifier.padding(24.dp)) {
			Row(
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				// These sit outside the keyed block, so typed values survive a restart; IntField
				// limits them to 50..500.
				val gw = remember { mutableStateOf(grid.value.width) }
				val gh = remember { mutableStateOf(grid.value.height) }
				CompositionLocalProvider(LocalNumberFieldStyle provides NumberFieldStyle.Outlined) {
					IntField(
						gw.value,
						{ gw.value = it },
						range = 50..500,
						modifier = Modifier.width(150.dp),
						label = { Text("Width") }
					)
					IntField(
						gh.value,
						{ gh.value = it },
						range = 50..500,
						modifier = Modifier.width(150.dp),
						label = { Text("Height") }
					)
				}
				// grid is set before the counter is bumped, so the rebuilt world and aspect ratio
				// read the new size; changing grid alone would not rebuild the remembered world.
				Button({
					grid.value = IntSize(gw.value, gh.value)
					resetKey.value++
				}) { Text("Apply") }
				// Restores the default size and syncs both fields to it before rebuilding.
				Button({
					grid.value = IntSize(360, 180)
					gw.value = grid.value.width
					gh.value = grid.value.height
					resetKey.value++
				}) { Text("Reset") }
				Text("Control: set cell:mouse left button, clear:C, pause:P, restart:R")
			}
			Spacer(Modifier.height(12.dp))
			// everything below is recreated whenever resetKey changes
			key(resetKey.value) {
				// Both states are passed to gameFrameLoop, which is launched once per keyed
				// instance; the Canvas reads them on each draw.
				val delta = remember { mutableStateOf(0f) }
				val lastFrameTime = remember { mutableStateOf(0L) }
				val requester = remember { FocusRequester() }
				LaunchedEffect(Unit) {
					gameFrameLoop(requester, lastFrameTime, delta)
				}
				// Matching the grid's ratio gives square cells: 360x180 gives 2.0, so a 720-wide
				// box is 360 tall and each cell is 2x2.
				Box(
					Modifier
						.fillMaxHeight(0.95f)
						.aspectRatio(grid.value.width.toFloat() / grid.value.height.toFloat())
				) {
					// Built once per keyed instance from the grid at that moment; later edits to
					// grid take effect only after the next key change.
					val world = remember {
						mutableStateOf(
							gameOfLife(
								gameSpace = gameSpace,
								grid = grid.value,
								initRatio = initRatio
							)
						)
					}
					// focusRequester plus focusable lets this Canvas receive the key events passed
					// to handleGameKey.
					Canvas(
						Modifier
							.fillMaxSize()
							.focusRequester(requester)
							.focusable()
							.pointerInput(
								Unit,
								mouseInputHandler(world)
							)
							.onKeyEvent(
								{ handleGameKey(it, world) }
							)
					) {
						(world.value.query(DrawScopeSupplier::class).firstOrNull()?.add(DrawScopeSupplier(this))
							?: world.value.entity {
								+DrawScopeSupplier(this@Canvas)
							})
						// The world's fixed step is driven by the frame delta in seconds measured
						// above; reading lastFrameTime redraws every frame even when two capped
						// deltas are equal.
						lastFrameTime.value
						// Runs after the scope is supplied, so the render system draws into this
						// frame's DrawScope.
						world.value.update(delta.value)
						// A restart needs no cleanup of the tag, since bumping the counter
						// discards this whole world.
						world.value.query(GameRestartTag::class).components<GameRestartTag>().firstOrNull()?.run {
							resetKey.value++
						}
					}
				}
			}

		}
	}

}

/**
 * Its defaults differ from those GameOfLife passes (step 0.1 against 0.06666667, 320x180 against
 * 360x180). Colours are ARGB ints converted to Compose colours.
 */
fun gameOfLife(
	gameSpace: Float = 0.1f,
	grid: IntSize = IntSize(320, 180),
	initRatio: Double = 0.25,
	gridLineWidth: Float = 1.5f,
	borderColor: androidx.compose.ui.graphics.Color = Colors.WHITE.toComposeColor(),
	gridColor: androidx.compose.ui.graphics.Color = Color(0x2FFFFFFF).toComposeColor(),
	bgColor: androidx.compose.ui.graphics.Color = Color(0xFF000000.toInt()).toComposeColor(),
	cellColor: androidx.compose.ui.graphics.Color = Color(0xFF17E5E5.toInt()).toComposeColor(),
): World = world {
	// gameSpace goes to fixedStep, which paces the onFixedUpdate handler in cellSystem.
	fixedStep(gameSpace)
	gameController()
	cellController()
	cellSystem()
	renderSystem()
	// running starts true, so cells begin advancing without a key press.
	entity {
		+GameOfLifeState(true)
		+GameSetting(
			gridLineWidth,
			borderColor,
			gridColor,
			cellColor,
			bgColor,
		)
	}
	entity {
		// Cells are sized from grid; randomInit receives initRatio, 0.25 by default.
		val cells = Cells(grid.width, grid.height)
		cells.randomInit(initRatio)
		+cells
	}
}

/**
 * Reads the first GameOfLifeState, giving false when there is none; the setter does nothing in
 * that case.
 */
private var World.running
	get() = query(GameOfLifeState::class).components<GameOfLifeState>().firstOrNull()?.running ?: false
	set(value) {
		query(GameOfLifeState::class).components<GameOfLifeState>().firstOrNull()?.let { it.running = value }
	}

private fun WorldBuilder.cellSystem() {
	system {
		onFixedUpdate { world, _ ->
			if (!world.running) return@onFixedUpdate
			val cells = world.query(Cells::class).components<Cells>().firstOrNull() ?: return@onFixedUpdate
			// Cells are stored row-major, so cell (x, y) is at y * width + x.
			for (y in 0..<cells.height) {
				for (x in 0..<cells.width) {
					cells.updateCell(x, y, cells.current[y * cells.width + x])
				}
			}
			// swap runs once per fixed step, only after every cell has been visited.
			cells.swap()
		}
	}
}

/** ARGB colour to Compose colour. */
private fun Int.toComposeColor() = androidx.compose.ui.graphics.Color(this)

/**
 * Passes the colour's Int value through the ARGB conversion above.
 */
private fun Color.toComposeColor() = value.toComposeColor()

/**
 * Both bounds are inclusive, so offsets on the right or bottom edge count as inside and negative
 * ones do not.
 */
private fun Size.contains(offset: Offset): Boolean {
	if (offset.x !in 0f..width)
		return false
	if (offset.y !in 0f..height)
		return false
	return true
}

private fun WorldBuilder.cellController() {
	system {
		onInit { world ->
			world.onEvent<MouseClickEvent> { mouse ->
				val mouseOffset = mouse.mouseOffset
				// Clicks before the first render find no CanvasInfo and are ignored.
				val cells = world.query(Cells::class).components<Cells>().firstOrNull() ?: return@onEvent
				val info = world.query(CanvasInfo::class).components<CanvasInfo>().firstOrNull() ?: return@onEvent
				val canvasSize = info.canvasSize
				val cellSize = info.cellSize
				if (!canvasSize.contains(mouseOffset))
					return@onEvent
				// Cell coordinates come from the size stored by the last render; contains accepts
				// an offset exactly on the right or bottom edge, which goes to the last column or row.
				val x = (mouseOffset.x / cellSize.width).toInt().coerceAtMost(cells.width - 1)
				val y = (mouseOffset.y / cellSize.height).toInt().coerceAtMost(cells.height - 1)
				val index = y * cells.width + x
				// Flips the current buffer directly, so a click shows on the next render even
				// while paused.
				cells.current[index] = !cells.current[index]
			}
		}
	}
}

/**
 * Registers the pause and clear channels and the restart event once, when the world initialises.
 */
private fun WorldBuilder.gameController() {
	system {
		onInit { world ->
			world.onEvent<Unit>(
				Channel("pause"),
			) {
				world.running = !world.running
			}
			// Stores the tag in a new entity so the composable can find it with a query after
			// update.
			world.onEvent<GameRestartTag> { tag ->
				world.createEntity {
					+tag
				}
			}
			world.onEvent<Unit>(Channel("clear")) {
				val cells = world.query(Cells::class).components<Cells>().firstOrNull() ?: return@onEvent
				cells.clear()
			}
		}
	}
}

/**
 * Runs on every update, not just fixed steps, so drawing happens each frame even when paused.
 */
private fun WorldBuilder.renderSystem() {
	system {
		onUpdate { world, _ ->
			val scope = world.query(DrawScopeSupplier::class).components<DrawScopeSupplier>().firstOrNull()?.scope
				?: return@onUpdate
			val cells = world.query(Cells::class).components<Cells>().firstOrNull() ?: return@onUpdate
			val setting = world.query(GameSetting::class).components<GameSetting>().firstOrNull()
				?: return@onUpdate
			val lineWith = setting.gridLineWidth
			// Used for every tenth grid line.
			val boldLineWidth = lineWith * 2f
			val canvasSize = scope.size
			val mapRect = Rect(Offset.Zero, canvasSize)
			// With a 720x360 canvas and 360x180 cells this gives 2.0 by 2.0.
			val cellWidth = canvasSize.width / cells.width
			val cellHeight = canvasSize.height / cells.height
			val cellSize = Size(cellWidth, cellHeight)
			// CanvasInfo is created on the first render and updated afterwards, so click mapping
			// always follows the latest canvas size.
			val info = world.query(CanvasInfo::class).components<CanvasInfo>().firstOrNull()
			if (info != null) {
				info.canvasSize = canvasSize
				info.cellSize = cellSize
			} else {
				world.createEntity {
					+CanvasInfo(
						canvasSize,
						cellSize
					)
				}
			}
			scope.drawRect(
				color = setting.bgColor,
				topLeft = mapRect.topLeft,
				size = mapRect.size,
			)
			// The stroke is centred on the canvas edge, so half of its width lies outside the
			// canvas.
			scope.drawRect(
				color = setting.borderColor,
				topLeft = mapRect.topLeft,
				size = mapRect.size,
				style = Stroke(width = lineWith * 2)
			)
			// Cells are drawn before the grid lines, so the lines appear over the filled cells.
			for (y in 0..<cells.height) {
				for (x in 0..<cells.width) {
					if (cells.current[y * cells.width + x]) {
						scope.drawRect(
							color = setting.cellColor,
							topLeft = Offset(x * cellSize.width, y * cellSize.height),
							size = cellSize,
						)
					}
				}
			}
			// Starting at 1 skips the left edge, where the border is; the last line falls on the
			// right edge. With 360 columns, 36 of them are bold.
			for (mx in 1..cells.width) {
				val x = mapRect.left + mx * cellSize.width
				scope.drawLine(
					color = setting.gridColor,
					start = Offset(x, mapRect.top),
					end = Offset(x, mapRect.bottom),
					strokeWidth = if (mx % 10 == 0) boldLineWidth else lineWith
				)
			}
			for (my in 1..cells.height) {
				val y = mapRect.top + my * cellSize.height
				scope.drawLine(
					color = setting.gridColor,
					start = Offset(mapRect.left, y),
					end = Offset(mapRect.right, y),
					strokeWidth = if (my % 10 == 0) boldLineWidth else lineWith
				)
			}
		}
	}
}
