/*
 * Tests the text presets. toAnnotatedString turns a Component's styles and click events into spans
 * and link annotations. Text shows hover text as a tooltip, the remove button asks before
 * removing, and the search bar flags an invalid regex.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.ui.UiTestClient
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class TextTest {
	@Test
	fun componentStylesBecomeSpansAndACopyClickFillsTheClipboard() {
		val mc = UiTestClient.mc
		val component = Literal("plain ").append(
			Literal("link").setStyle(
				Style.EMPTY.withColor(TextColor.fromRgb(0xFF0000)).withBold(true)
					.withClickEvent(ClickEvent.CopyToClipboard("copied text"))
			)
		)
		val text = toAnnotatedString(component)
		assertEquals("plain link", text.text)
		// "plain " is six chars long, so the styled "link" spans offsets 6 to 10.
		val span = text.spanStyles.single { it.start == 6 }.item
		assertEquals(Color.Red, span.color)
		assertEquals(FontWeight.Bold, span.fontWeight)
		val link = text.getLinkAnnotations(6, 10).single().item as LinkAnnotation.Clickable
		// Calling the link's listener directly runs the copy click event, which writes the game's
		// clipboard.
		link.linkInteractionListener!!.onClick(link)
		assertEquals("copied text", mc.keyboardHandler.getClipboard())
	}

	@Test
	fun hoverTextShowsAsATooltip() {
		val component = Literal("hover me").setStyle(Style.EMPTY.withHoverEvent(HoverEvent.ShowText(Literal("the tip"))))
		PresetScene { Text(component) }.use { s ->
			s.hover(s.node("hover me"))
			// The tooltip appears only after frames have passed, so it is awaited.
			assertTrue(s.framesUntil { s.has("the tip") })
		}
	}

	@Test
	fun removeButtonAsksBeforeRemoving() {
		var removed = 0
		PresetScene { RemoveConfirmButton("row") { removed++ } }.use { s ->
			s.click(IGLang.misc.remove.string)
			// The first press only asks. Removal waits for the confirm press.
			assertEquals(0, removed)
			s.click(IGLang.misc.confirm.string)
			assertEquals(1, removed)
		}
	}

	@Test
	fun searchBarMarksAnInvalidRegex() {
		val state = TextFieldState()
		PresetScene { SearchBar(state, { Text("find") }, {}) }.use { s ->
			s.setText("a+")
			// "a+" compiles as a regex, so there is no error. "[a" leaves a character class open,
			// so the field gets the Error property.
			assertNull(s.node("a+").config.getOrNull(SemanticsProperties.Error))
			s.setText("[a")
			assertNotNull(s.node("[a").config.getOrNull(SemanticsProperties.Error))
		}
	}
}
