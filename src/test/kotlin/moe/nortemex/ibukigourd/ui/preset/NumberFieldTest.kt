/*
 * Tests IntField through a PresetScene, where typed text is parsed, clamped to its range and
 * stepped with arrow keys. It also tests ComparableFieldCollector directly, for its error flag and
 * its change reports.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class NumberFieldTest {
	@Test
	fun intFieldTakesTypedNumbersClampsAndSteps() {
		var value = 5
		PresetScene {
			var v by remember { mutableStateOf(5) }
			IntField(v, { v = it; value = it }, range = 0..10, label = { Text("n") })
		}.use { s ->
			s.setText("7")
			assertEquals(7, value)
			s.setText("x")
			assertEquals(7, value, "non-numeric text is not taken")
			s.setText("42")
			// 42 is clamped to 10.
			assertEquals(10, value, "out of range is clamped")
			s.focusField()
			// Down steps by 1, from 10 to 9. Shift+Up steps by 10, and 19 clamps back to 10.
			s.key(Key.DirectionDown)
			assertEquals(9, value)
			s.key(Key.DirectionUp, shift = true)
			assertEquals(10, value, "9 + 10 clamped")
		}
	}

	@Test
	fun collectorMarksUnparsableAndClampedTextAndReportsOnlyRealChanges() = runBlocking {
		val changes = mutableListOf<Double>()
		val error = mutableStateOf(false)
		val last = mutableStateOf(0.0)
		// The arguments are parse, fix, report, the error flag and the last value.
		val collector = ComparableFieldCollector(
			mutableStateOf<(String) -> Double?>({ it.toDoubleOrNull()?.takeIf(Double::isFinite) }),
			mutableStateOf<(Double?) -> Double>({ fixNumber(it, 0.0..1.0, last.value) }),
			mutableStateOf<(Double) -> Unit>({ changes += it }),
			error,
			last,
		)
		collector.emit("0.5")
		assertFalse(error.value)
		// NaN parses, but isFinite rejects it, so the error flag is set.
		collector.emit("NaN")
		assertTrue(error.value)
		// 3 parses, but fixNumber clamps it to 1.0, so it still counts as an error.
		collector.emit("3")
		assertTrue(error.value)
		collector.emit("1.0")
		assertFalse(error.value)
		// 1.0 is listed once, though both 3 and "1.0" come to it, because only real changes are
		// reported.
		assertEquals(listOf(0.5, 1.0), changes)
	}
}
