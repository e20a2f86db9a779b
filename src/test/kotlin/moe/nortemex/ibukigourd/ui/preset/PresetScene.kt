package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import moe.nortemex.ibukigourd.ui.scene.LocalPopupHost
import moe.nortemex.ibukigourd.ui.scene.PopupHostOverlay
import moe.nortemex.ibukigourd.ui.scene.PopupHostState

/**
 * A Compose scene for widget tests, driven through semantics actions (click, set text, set
 * progress) as an accessibility client would. It provides a popup host like the game's scenes.
 */
class PresetScene(content: @Composable () -> Unit) : AutoCloseable {
	val popups = PopupHostState()
	/**
	 * Density 1 makes dp equal pixels in node bounds, which keeps hover points and rects easy to
	 * predict.
	 */
	private val scene = ImageComposeScene(600, 500, Density(1f)) {
		// Widgets that open popups need a host; the overlay comes after the content so popups draw
		// on top.
		CompositionLocalProvider(LocalPopupHost provides popups) {
			content()
			PopupHostOverlay()
		}
	}

	init {
		// A few frames first, so composition and semantics exist before the first lookup.
		frames()
	}

	/** Renders [n] frames, [sleepMs] apart (effects with delays run on real time). */
	fun frames(n: Int = 3, sleepMs: Long = 0) = repeat(n) {
		// Frame time is the real clock, so animations and timed effects advance as in the game.
		scene.render(System.nanoTime())
		if (sleepMs > 0) Thread.sleep(sleepMs)
	}

	/** Renders frames until [done], for at most [timeoutMs]. */
	fun framesUntil(timeoutMs: Long = 3000, done: () -> Boolean): Boolean {
		val end = System.currentTimeMillis() + timeoutMs
		// Checks done once more after the loop, so a condition met on the last frame still counts.
		while (!done() && System.currentTimeMillis() < end) frames(1, 10)
		return done()
	}

	/**
	 * true asks for merged nodes, so a button's label and click action sit on one node.
	 */
	private fun nodes(): List<SemanticsNode> = scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }

	/** The merged node whose text or content description contains [text]. */
	fun node(text: String): SemanticsNode = nodes().first { n ->
		n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true ||
			n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true ||
			n.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains(text) == true
	}

	/**
	 * node throws when nothing matches, and that is turned into false.
	 */
	fun has(text: String) = runCatching { node(text) }.isSuccess

	/** Every merged node that can be clicked, in layout order. */
	fun clickables(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

	fun click(node: SemanticsNode) {
		// The action is assumed present on any node that declares OnClick; the frames let the
		// result recompose.
		node.config[SemanticsActions.OnClick].action!!()
		frames()
	}

	fun click(text: String) = click(node(text))

	/** Replaces the text of the first editable field. */
	fun setText(text: String) {
		nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
			.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
		frames()
	}

	/** Focuses the first editable field. */
	fun focusField() {
		// Both actions are required, so a focusable node that is not a text field is never picked.
		nodes().first { it.config.getOrNull(SemanticsActions.RequestFocus) != null && it.config.getOrNull(SemanticsActions.SetText) != null }
			.config[SemanticsActions.RequestFocus].action!!()
		frames()
	}

	/** Moves the [index]th slider to [value] (in the slider's own range). */
	fun setSlider(index: Int, value: Float) {
		nodes().filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }[index]
			.config[SemanticsActions.SetProgress].action!!(value)
		frames()
	}

	/** Moves the pointer onto the middle of [node]. */
	fun hover(node: SemanticsNode) {
		// Enter comes before Move so hover handlers see the pointer arrive, then settle on the
		// centre.
		scene.sendPointerEvent(PointerEventType.Enter, node.boundsInRoot.center)
		scene.sendPointerEvent(PointerEventType.Move, node.boundsInRoot.center)
		frames()
	}

	fun key(key: Key, shift: Boolean = false) {
		// Down and up carry the same shift state, as a real press with shift held would.
		scene.sendKeyEvent(KeyEvent(key, KeyEventType.KeyDown, isShiftPressed = shift))
		scene.sendKeyEvent(KeyEvent(key, KeyEventType.KeyUp, isShiftPressed = shift))
		frames()
	}

	override fun close() = scene.close()
}
