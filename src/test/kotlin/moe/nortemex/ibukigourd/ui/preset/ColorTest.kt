/*
 * Tests the colour helpers. The channel actions rebuild an ARGB int with one channel replaced, and
 * hsvOf splits a colour into hue, saturation and value. The chip copies its hex text on click and
 * opens a picker that writes back only on confirm.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.runBlocking
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.UiTestClient
import moe.nortemex.nebula.common.color.Color
import kotlin.test.Test
import kotlin.test.assertEquals

class ColorTest {
	@Test
	fun channelActionsReplaceOneChannelAndKeepAlpha() = runBlocking {
		var out = Color(0)
		// Red 0x12 is set to 300, which clamps to 0xFF. Alpha 0x80 and the other channels stay as
		// they were.
		redAction({ out = it }, 0x80123456.toInt(), mutableStateOf(300))(this)
		assertEquals(0x80FF3456.toInt(), out.value, "red clamps to 255, the rest stays")
		// Hue 120 applied to pure red gives pure green at the same alpha.
		hueAction({ out = it }, 0x80FF0000.toInt(), mutableStateOf(120f))(this)
		assertEquals(0x8000FF00.toInt(), out.value)
		val hsv = hsvOf(0xFF00FF00.toInt())
		assertEquals(listOf(120f, 100f, 100f), hsv.map { Math.round(it).toFloat() })
	}

	@Test
	fun colorSettingCopiesAndChangesTheColourOnlyOnConfirm() {
		val mc = UiTestClient.mc
		var color = Color(0xFFFF0000.toInt())
		PresetScene {
			var c by remember { mutableStateOf(color) }
			ColorAssistChipOuterSetting(c, { c = it; color = it }, { Text("Tint") })
		}.use { s ->
			s.click("#FFFF0000")
			assertEquals("#FFFF0000", mc.keyboardHandler.getClipboard())
			// The last clickable opens the picker. Its RGB tab holds the channel sliders.
			s.click(s.clickables().last())
			s.click("RGB")
			s.setSlider(0, 0f)
			// Moving red to 0 changes only the draft, so color stays red until confirm.
			assertEquals(0xFFFF0000.toInt(), color.value, "the picker edits a draft")
			s.click(IGLang.misc.confirm.string)
			assertEquals(0xFF000000.toInt(), color.value)
		}
	}
}
