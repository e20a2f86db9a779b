package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * The game window as Compose sees it; the scene host writes the sizes on every resize.
 */
class MinecraftWindowInfo : WindowInfo {
	/** Input only reaches a screen while the game window has focus. */
	override val isWindowFocused: Boolean get() = true

	/** Window size in pixels (snapshot state, so layouts reading it follow a resize). */
	override var containerSize: IntSize by mutableStateOf(IntSize.Zero)

	/** Window size in dp at the scene's density. */
	override var containerDpSize: DpSize by mutableStateOf(DpSize.Zero)
}
