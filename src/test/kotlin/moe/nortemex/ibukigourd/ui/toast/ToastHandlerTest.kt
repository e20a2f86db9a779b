/*
 * Drives ToastHandler by hand: show adds a toast, tick ages it by a duration, and alphaOf gives
 * the opacity at a given age.
 */
package moe.nortemex.ibukigourd.ui.toast

import androidx.compose.material3.Text
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.milliseconds
import moe.nortemex.ibukigourd.ui.UiTestClient
import moe.nortemex.ibukigourd.ui.UiTestClient.frames

class ToastHandlerTest {
	@Test
	fun toastAppearsOverTheGameThenExpires() {
		// The mod's start set the overlay up.
		frames()
		ToastHandler.show { ToastContent { Text("Copied") } }
		ToastHandler.tick(500.milliseconds)
		frames()
		// The card sits in the top-right corner of the overlay surface.
		val overlay = UiTestClient.surfaces.last().textureSetup().texure0().image()
		// ushr 24 isolates each pixel's alpha byte; any non-transparent pixel in the top 60 rows
		// counts as the drawn card.
		assertTrue((0 until UiTestClient.width).any { x -> (0 until 60).any { y -> overlay.getPixel(x, y) ushr 24 != 0 } })
		// Already 500 ms old, one more full lifetime takes the toast past its end, so it is
		// removed.
		ToastHandler.tick(ToastHandler.lifetime)
		assertEquals(0, ToastHandler.toasts.size)
	}

	@Test
	fun toastFadesInAndOut() {
		assertEquals(0f, ToastHandler.alphaOf(0.milliseconds))
		assertEquals(1f, ToastHandler.alphaOf(ToastHandler.lifetime / 2))
		assertNotEquals(1f, ToastHandler.alphaOf(ToastHandler.lifetime - 100.milliseconds))
	}
}
