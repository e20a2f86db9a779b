/*
 * Runs ComposeScreen inside the shared game client from UiTestClient. Each test opens a screen
 * with no fade-in and sends mouse, key and character input through the game's own handlers. It
 * then checks the blitted surface pixels, the Compose state or the game's current screen. Each
 * input helper renders frames after its event, so assertions see state that has already
 * recomposed. Exit animations and menus run on real time, so they are awaited with framesUntil
 * rather than a fixed frame count. The AfterTest hook clears the screen, because the client is one
 * object shared by every test in the JVM.
 */
package moe.nortemex.ibukigourd.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.LaunchedEffect
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlin.time.Duration
import moe.nortemex.ibukigourd.ui.UiTestClient.click
import moe.nortemex.ibukigourd.ui.UiTestClient.frames
import moe.nortemex.ibukigourd.ui.UiTestClient.framesUntil
import moe.nortemex.ibukigourd.ui.UiTestClient.key
import moe.nortemex.ibukigourd.ui.UiTestClient.mc
import moe.nortemex.ibukigourd.ui.UiTestClient.surfacePixel
import moe.nortemex.ibukigourd.ui.UiTestClient.type
import moe.nortemex.ibukigourd.ui.scene.LocalPopupHost
import moe.nortemex.ibukigourd.ui.scene.PopupEntry
import moe.nortemex.ibukigourd.ui.scene.PopupHostState
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.CharacterEvent
import net.minecraft.network.chat.Component
import org.lwjgl.glfw.GLFW

class ComposeScreenTest {
	/**
	 * With a zero fadeInDuration the content does not fade in over time. Two frames are rendered
	 * before returning, so layout and the surface exist before the test asserts.
	 */
	private fun open(content: @Composable () -> Unit): ComposeScreen =
		ComposeScreen(parentScreen = null, content = content).apply { fadeInDuration = Duration.ZERO }.open().also { frames() }

	@AfterTest
	fun close() {
		// Clearing the screen stops a leftover ComposeScreen from taking the next test's input or
		// drawing into its surfaces.
		mc.setScreen(null)
	}

	@Test
	fun screenShowsItsContentOnTheSurface() {
		open { Box(Modifier.fillMaxSize().background(Color.Red)) }
		// The box fills the whole screen, so a pixel near the origin and one near the opposite
		// corner must both read opaque red in ARGB.
		assertEquals(0xFFFF0000.toInt(), surfacePixel(5, 5))
		assertEquals(0xFFFF0000.toInt(), surfacePixel(UiTestClient.width - 5, UiTestClient.height - 5))
	}

	@Test
	fun clickAtGuiPositionReachesTheBoxUnderIt() {
		val clicked = ArrayList<String>()
		open {
			Row(Modifier.fillMaxSize()) {
				// Two equal weights split the row in half, so the right box spans from width / 2
				// to width.
				Box(Modifier.fillMaxHeight().weight(1f).clickable { clicked += "left" })
				Box(Modifier.fillMaxHeight().weight(1f).clickable { clicked += "right" })
			}
		}
		// The handler turns window pixels into GUI units; the bridge scales them back to pixels.
		click(UiTestClient.width * 0.75, 100.0)
		// Exactly one entry shows that the press and release made a single click, and that nothing
		// reached the left box.
		assertEquals(listOf("right"), clicked)
	}

	@Test
	fun typedCharsAndBackspaceReachAFocusedTextField() {
		val state = TextFieldState()
		open { BasicTextField(state, Modifier.fillMaxWidth()) }
		// A click near the top left of the full-width field focuses it. Without focus, the typed
		// chars would go nowhere.
		click(20.0, 5.0)
		type("hey")
		key(GLFW.GLFW_KEY_BACKSPACE)
		// Typing "hey" and then one backspace leaves "he".
		assertEquals("he", state.text.toString())
	}

	@Test
	fun pasteFromTheContextMenuEditsTheFieldOnTheGameThread() {
		var text by mutableStateOf("")
		val editThreads = ArrayList<Thread>()
		// The value callback records the thread of each edit before storing the new text.
		open { BasicTextField(text, { editThreads += Thread.currentThread(); text = it }, Modifier.fillMaxWidth()) }
		mc.keyboardHandler.setClipboard("x")
		// Each of the five rounds pastes one "x", so the text ends as five x's. The context menu
		// is opened anew each time.
		repeat(5) {
			click(20.0, 5.0, GLFW.GLFW_MOUSE_BUTTON_RIGHT)
			// frames for 300 ms: the menu slides in and learns that the clipboard holds text
			framesUntil(300) { false }
			// Paste, the menu's first item, just below and right of where it opened (at GUI scale 1 or 2).
			click(35.0, 14.0)
			// it is the round index from 0 to 4, so a round ends once it + 1 edits have arrived.
			// This keeps the next right click from racing the previous paste.
			framesUntil { editThreads.size > it }
		}
		assertEquals("xxxxx", text)
		// Every edit ran on the thread running the test, which is also the thread that renders the
		// frames here.
		assertEquals(List(5) { Thread.currentThread() }, editThreads)
	}

	@Test
	fun aScreenReplacingThisOneGetsTheTypedChars() {
		val state = TextFieldState()
		open { BasicTextField(state, Modifier.fillMaxWidth()) }
		click(20.0, 5.0)
		val typed = StringBuilder()
		val plain = object : Screen(Component.empty()) {
			override fun charTyped(event: CharacterEvent): Boolean = true.also { typed.appendCodePoint(event.codepoint()) }
		}
		// The old screen is replaced while its field still has focus, so the typed "e" must reach
		// the new screen and not the field.
		mc.setScreen(plain)
		type("e")
		assertEquals("e", typed.toString())
		assertEquals("", state.text.toString())
		// Parent, then its child popup with the focused field, then the plain screen over the child.
		val parentState = TextFieldState()
		val parent = open { BasicTextField(parentState, Modifier.fillMaxWidth()) }
		// The child reuses the first field's state, so a stray char in it would show in state.
		ComposeScreen(parentScreen = parent) { BasicTextField(state, Modifier.fillMaxWidth()) }
			.apply { fadeInDuration = Duration.ZERO }.open()
		frames()
		// This focuses the child's field just before the plain screen covers it.
		click(20.0, 5.0)
		mc.setScreen(plain)
		type("f")
		assertEquals("ef", typed.toString())
		// Joining both texts checks in one assertion that neither field received the "f".
		assertEquals("", state.text.toString() + parentState.text.toString())
	}

	@Test
	fun escPlaysTheExitThenReturnsToTheParentAndRunsOnDismiss() {
		val parent = open { Box(Modifier.fillMaxSize().background(Color.Blue)) }
		var dismissed = 0
		// The popup opens over the blue screen, which becomes the screen it returns to.
		val popup = openComposePopupScreen(onDismissRequest = { dismissed++ }) { Box(Modifier.fillMaxSize()) }
		assertSame(popup, mc.screen)
		// Once faded in, the backdrop dims the parent and still shows it.
		framesUntil(400) { false }
		// In an ARGB pixel the low byte is blue, so a non-zero value means the blue parent still
		// shows through the dimmed backdrop.
		assertTrue(mc.renderFrame().getRGB(5, 5) and 0xFF > 0)
		key(GLFW.GLFW_KEY_ESCAPE)
		// The exit animation is still running right after Esc.
		assertSame(popup, mc.screen)
		// framesUntil returns false after its 3 s timeout, so this fails if the exit never
		// finishes.
		assertTrue(framesUntil { mc.screen === parent })
		// onDismissRequest runs exactly once for one Esc.
		assertEquals(1, dismissed)
	}

	@Test
	fun escDismissesAnOpenDialogBeforeTheScreen() {
		var dialogOpen by mutableStateOf(true)
		val screen = open {
			if (dialogOpen) AlertDialog(onDismissRequest = { dialogOpen = false }, confirmButton = {})
		}
		// The first Esc reaches the dialog, whose dismiss request clears dialogOpen, while the
		// screen stays open.
		key(GLFW.GLFW_KEY_ESCAPE)
		assertFalse(dialogOpen)
		assertSame(screen, mc.screen)
		key(GLFW.GLFW_KEY_ESCAPE)
		// With no dialog left, the second Esc closes the screen. It has no parent, so no screen
		// remains.
		assertTrue(framesUntil { mc.screen == null })
	}

	@Test
	fun popupHostShowsAndHidesEntries() {
		// lateinit, because host is set during the first composition, which open runs before it
		// returns.
		lateinit var host: PopupHostState
		open {
			// The !! makes the test fail at once if the screen provides no popup host.
			host = LocalPopupHost.current!!
			Box(Modifier.fillMaxSize().background(Color.White))
		}
		val atOrigin = object : PopupPositionProvider {
			// The popup is always placed at the origin and its content fills its size, so (50, 50)
			// falls inside it.
			override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) = IntOffset.Zero
		}
		host.show(PopupEntry("p", atOrigin, null, PopupProperties()) { Box(Modifier.fillMaxSize().background(Color.Green)) })
		frames()
		assertEquals(0xFF00FF00.toInt(), surfacePixel(50, 50))
		// The entry is hidden by the same key "p" it was shown with. After a frame, the white box
		// shows again.
		host.hide("p")
		frames()
		assertEquals(0xFFFFFFFF.toInt(), surfacePixel(50, 50))
	}

	@Test
	fun surfaceIsFreedOnlyOnATickAfterClose() {
		open { Box(Modifier.fillMaxSize().background(Color.Red)) }
		// The texture is kept so its image can be checked after the screen is gone.
		val texture = UiTestClient.surfaces.first().textureSetup().texure0()
		key(GLFW.GLFW_KEY_ESCAPE)
		assertTrue(framesUntil { mc.screen == null })
		// Nothing of the closed screen is drawn any more, but its texture still holds pixels.
		assertNotNull(texture.image())
		// The image is released on a tick, not on close or on a rendered frame, so ticks are run
		// here.
		repeat(3) { mc.tick() }
		assertNull(texture.image())
	}
}
