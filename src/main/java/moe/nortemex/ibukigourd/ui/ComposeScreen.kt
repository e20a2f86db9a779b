package moe.nortemex.ibukigourd.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.time.Duration
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneFactory
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneHost
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

/**
 * The [ComposeScreen] whose content is being composed; null outside a screen (e.g. the overlay).
 */
private val LocalComposeScreen = staticCompositionLocalOf<ComposeScreen?> { null }

/**
 * A game screen whose body is a Compose scene.
 *
 * Closing it (Esc or [onClose]) first plays the exit animation of every
 * [rememberComposeScreenVisibilityState] in its content, then runs the [onClosed] callbacks and
 * returns to [parentScreen].
 *
 * @param pauseGame whether the game is paused while the screen is open
 * @param renderParent whether [parentScreen] is drawn behind this screen
 * @param parentScreen the screen drawn behind and returned to on close
 * @param shouldRenderLevel whether the world is rendered behind the screen
 * @param content the screen's content
 */
open class ComposeScreen(
	val pauseGame: Boolean = IGConfig.Gui.Screen.pauseGame,
	val renderParent: Boolean = false,
	val parentScreen: Screen? = mc.screen,
	val shouldRenderLevel: ComposeScreen.() -> Boolean = { true },
	content: @Composable () -> Unit,
) : Screen(Component.empty()) {
	/** Length of the screen's own fade-in; zero or negative turns it off. */
	var fadeInDuration: Duration = IGConfig.Gui.Screen.fadeInDuration

	// These run in registration order, once, on the frame the screen leaves.
	private val closedCallbacks = ArrayList<() -> Unit>()
	private val resizeCallbacks = ArrayList<(width: Int, height: Int) -> Unit>()
	private val visibilityStates = ArrayList<MutableTransitionState<Boolean>>()
	// closing is set by onClose. closed is set once the exit animations are idle and the screen
	// has switched back to its parent; removed() uses it to tell a close from a replacement.
	private var closing = false
	private var closed = false

	// The last screen built with this one as its parentScreen: it is what may replace this screen
	// and come back to it (the game does not say which screen comes next).
	private var child: ComposeScreen? = null

	// Set at construction, before this screen is opened, so the parent's removed() already sees it
	// when this screen replaces it.
	init {
		(parentScreen as? ComposeScreen)?.child = this
	}

	// Built on first use (init), so settings applied right after construction reach the content,
	// and anew if the screen is shown again after a replacement freed it.
	private val newHost = {
		ComposeSceneFactory.create {
			// Content finds this screen through LocalComposeScreen; that is how
			// rememberComposeScreenVisibilityState registers with it.
			CompositionLocalProvider(LocalComposeScreen provides this) {
				FadeIn(fadeInDuration, content)
			}
		}
	}
	private var sceneHost: ComposeSceneHost? = null
	// The scene is created on first access, whether from init, a render, or an input event.
	private val host: ComposeSceneHost get() = sceneHost ?: newHost().also { sceneHost = it }

	/** Registers [callback] to run once when the screen has closed. */
	fun onClosed(callback: () -> Unit): ComposeScreen = apply { closedCallbacks += callback }

	/** Registers [callback] to run with the new size whenever the window is resized. */
	fun onResize(callback: (width: Int, height: Int) -> Unit): ComposeScreen = apply { resizeCallbacks += callback }

	/** Opens this screen and returns it. */
	fun open(): ComposeScreen = apply { mc.setScreen(this) }

	override fun init() {
		// Every layout pass goes through here. Because the host is created lazily, a screen whose
		// scene was freed gets a new one.
		host.init()
	}

	// The game lays the screen out again (init) on resize, which resizes the scene.
	override fun resize(width: Int, height: Int) {
		super.resize(width, height)
		// Runs after super.resize, so the callbacks see the screen already laid out at the new
		// size.
		resizeCallbacks.forEach { it(width, height) }
	}

	override fun isPauseScreen(): Boolean = pauseGame

	/**
	 * Starts closing: the visibility states animate out, and the screen really leaves once they
	 * are idle (checked every frame).
	 */
	override fun onClose() {
		// With no visibility states registered, the screen leaves on the next frame, since all()
		// on an empty list is true.
		closing = true
		visibilityStates.forEach { it.targetState = false }
	}

	override fun removed() {
		// A child popup replacing this screen keeps the scene; any other replacement frees it, and
		// also, child first, the scenes that the parents kept for this one (a close returns to the
		// parent, which keeps its scene), so each hands back the char input it took over.
		if (closed || child == null) free(parents = !closed)
		// Cleared so that a later replacement that is not a new child frees the scene.
		child = null
	}

	private fun free(parents: Boolean) {
		sceneHost?.onClose()
		// Nulled so that showing this screen again builds a fresh scene through host.
		sceneHost = null
		// Walks up through every ComposeScreen ancestor; a parent that is not a ComposeScreen ends
		// the chain.
		if (parents) (parentScreen as? ComposeScreen)?.free(parents = true)
	}

	override fun extractRenderState(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {
		// The parent is drawn first, so this scene is drawn over it.
		if (renderParent) parentScreen?.extractRenderState(guiGraphics, mouseX, mouseY, partialTick)
		host.extractRenderState(guiGraphics, mouseX, mouseY, partialTick)
		// Checked after drawing, so the last exit frame is shown; closed makes the callbacks and
		// the switch happen only once.
		if (closing && !closed && visibilityStates.all { it.isIdle }) {
			closed = true
			closedCallbacks.forEach { it() }
			// This removes the screen with closed already set, so removed() frees only this scene
			// and the parent keeps its own.
			mc.setScreen(parentScreen)
		}
	}

	override fun mouseClicked(event: MouseButtonEvent, doubleClick: Boolean): Boolean = host.mouseClicked(event)

	override fun mouseReleased(event: MouseButtonEvent): Boolean = host.mouseReleased(event)

	override fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean =
		host.mouseScrolled(mouseX, mouseY, scrollX, scrollY)

	// Keys Compose does not use (e.g. Esc outside a popup) fall back to the game's handling.
	override fun keyPressed(event: KeyEvent): Boolean = host.keyPressed(event) || super.keyPressed(event)

	override fun keyReleased(event: KeyEvent): Boolean = host.keyReleased(event)

	internal fun register(state: MutableTransitionState<Boolean>) {
		visibilityStates += state
		// A state composed after closing began goes straight to its exit, so entering cannot hold
		// the screen open.
		if (closing) state.targetState = false
	}

	internal fun unregister(state: MutableTransitionState<Boolean>) {
		visibilityStates -= state
	}
}

/** Whether this screen is a [ComposeScreen]. */
val Screen?.isComposeScreen: Boolean get() = this is ComposeScreen

/**
 * A visibility state that enters when the screen opens and exits when the enclosing
 * [ComposeScreen] closes; the screen waits for it before it leaves, so the exit animation plays.
 */
@Composable
fun rememberComposeScreenVisibilityState(): MutableTransitionState<Boolean> {
	val screen = LocalComposeScreen.current
	// Starts hidden with the target set to shown, so the enter animation plays on first
	// composition.
	val state = remember { MutableTransitionState(false).apply { targetState = true } }
	// Outside a ComposeScreen, screen is null: the state still enters, but nothing waits for its
	// exit.
	DisposableEffect(screen, state) {
		screen?.register(state)
		// Unregistered on dispose, so a state that has left composition is no longer waited for.
		onDispose { screen?.unregister(state) }
	}
	return state
}

@Composable
private fun FadeIn(duration: Duration, content: @Composable () -> Unit) {
	// The starting alpha is fixed on first composition; changing fadeInDuration later does not
	// refade a scene that is already built.
	val alpha = remember { Animatable(if (duration.isPositive()) 0f else 1f) }
	LaunchedEffect(Unit) {
		// E.g. 250 ms gives tween(250). LaunchedEffect(Unit) runs the fade once per scene.
		if (duration.isPositive()) alpha.animateTo(1f, tween(duration.inWholeMilliseconds.toInt()))
	}
	Box(Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha.value }) { content() }
}
