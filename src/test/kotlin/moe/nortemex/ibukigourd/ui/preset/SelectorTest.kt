/*
 * Tests EnumSelector's menu and how DurationSlider maps a slider fraction to a duration.
 */
package moe.nortemex.ibukigourd.ui.preset

import moe.nortemex.ibukigourd.text.getTranslateText
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class SelectorTest {
	enum class Pick { ONE, TWO }

	@Test
	fun enumSelectorListsTheEntriesAndReturnsThePickedOne() {
		var picked: Pick? = null
		PresetScene { EnumSelector(Pick.ONE, { picked = it }) }.use { s ->
			s.click(s.clickables().first())
			s.click(getTranslateText(Pick.TWO).string)
			assertEquals(Pick.TWO, picked)
		}
	}

	@Test
	fun durationSliderPicksWithinItsRange() {
		var picked = Duration.ZERO
		PresetScene { DurationSlider(2.seconds, { picked = it }, 0.seconds..10.seconds, { it.toString() }) }.use { s ->
			s.setSlider(0, 0.25f)
			// 0.25 of the way from 0 to 10 seconds is 2.5 seconds.
			assertEquals(2.5.seconds, picked)
		}
		// An empty range gives 0 instead of dividing by zero.
		assertEquals(0f, durationFraction(1.seconds, 2.seconds..2.seconds), "an empty range")
	}
}
