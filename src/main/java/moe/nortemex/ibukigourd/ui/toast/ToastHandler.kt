package moe.nortemex.ibukigourd.ui.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.ui.scene.seedColorScheme

/**
 * Queue of timed toasts, drawn by the overlay over the game and every screen.
 */
object ToastHandler {
	/** How long a toast stays, its enter and exit animations included. */
	val lifetime: Duration = 3.seconds
	/**
	 * With a 3 s lifetime, age 100 ms gives alpha 0.4, 1.5 s gives 1, and 2.9 s gives 0.4.
	 */
	private val fade: Duration = 250.milliseconds

	internal class Toast(val content: @Composable () -> Unit) {
		/**
		 * Kept as state, so each tick's new age reaches the graphics layer.
		 */
		var age by mutableStateOf(Duration.ZERO)
	}

	/**
	 * A state list, so adding or removing a toast recomposes the overlay.
	 */
	internal val toasts = mutableStateListOf<Toast>()

	/**
	 * Starts null, so the first scheme() call, made while activeScheme is being initialised,
	 * always builds a scheme.
	 */
	private var schemeKey: Pair<Boolean, Int>? = null

	/** Colour scheme of the overlay layer: IGConfig's toast light/dark setting and the theme seed. */
	var activeScheme: ColorScheme by mutableStateOf(scheme())
		private set

	/** Shows a toast; [content] normally wraps [ToastContent]. */
	fun show(content: @Composable () -> Unit) {
		toasts += Toast(content)
	}

	/** Shows [content] in a standard [ToastContent] card. */
	fun showContent(content: @Composable BoxScope.() -> Unit) = show { ToastContent(content) }

	/** Ages every toast by [delta], drops expired ones and follows the scheme settings. */
	fun tick(delta: Duration) {
		// Ages are advanced before removal, so a toast is dropped on the tick where its age
		// reaches the lifetime.
		toasts.forEach { it.age += delta }
		toasts.removeAll { it.age >= lifetime }
		activeScheme = scheme()
	}

	private fun scheme(): ColorScheme {
		// Light mode comes from the toast setting, while the seed comes from the general theme.
		val key = IGConfig.Gui.Toast.lightMode to IGConfig.Gui.Theme.colorSchemeSeed.value
		// Rebuilt only when a setting changed, so the state is not rewritten every frame.
		if (key != schemeKey) {
			schemeKey = key
			return seedColorScheme(Color(key.second), key.first)
		}
		// Returning the same instance leaves the state unchanged, so nothing recomposes.
		return activeScheme
	}

	/** Visibility 0..1 of a toast of [age]: fades in at the start and out at the end. */
	internal fun alphaOf(age: Duration): Float =
		minOf(age / fade, (lifetime - age) / fade, 1.0).coerceIn(0.0, 1.0).toFloat()

	/** The toasts, newest last, stacked in the top-right corner. */
	@Composable
	internal fun BoxScope.Toasts() {
		Column(
			Modifier.align(Alignment.TopEnd).padding(12.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
			horizontalAlignment = Alignment.End,
		) {
			// Keyed by toast identity, so dropping the oldest toast does not move the others'
			// state.
			toasts.forEach { toast ->
				key(toast) {
					Column(Modifier.graphicsLayer {
						alpha = alphaOf(toast.age)
						// At alpha 0 the toast is shifted 48 dp right, so it slides in and out
						// with the fade. This lambda reads age in the layer phase, without
						// recomposition.
						translationX = (1 - alpha) * 48.dp.toPx()
					}) { toast.content() }
				}
			}
		}
	}
}
