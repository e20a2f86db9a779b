/*
 * Puts a Duration slider on a plain 0..1 Material slider. durationFraction turns the current value
 * into the thumb position, and the change handler maps the thumb back to a Duration on the same
 * linear scale.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

/**
 * Where [value] lies in [range], from 0 to 1 (0 for an empty range).
 */
internal fun durationFraction(value: Duration, range: ClosedRange<Duration>): Float {
	// This span is the length of the range; zero or negative means there is nothing to spread the
	// slider over.
	val span = range.endInclusive - range.start
	// Example: range 1s..5s and value 2s gives (2s - 1s) / 4s = 0.25. Values outside the range
	// clamp to 0 or 1, and an empty span returns 0 with no division.
	return if (span.isPositive()) ((value - range.start) / span).toFloat().coerceIn(0f, 1f) else 0f
}

/**
 * A slider that picks a Duration within [valueRange], with the value written beside it through
 * [valueToText].
 */
@Composable
fun DurationSlider(
	value: Duration,
	onValueChange: (Duration) -> Unit,
	valueRange: ClosedRange<Duration>,
	valueToText: (Duration) -> String,
	modifier: Modifier = Modifier,
	onValueChangeFinished: (() -> Unit)? = null,
) {
	Row(modifier, verticalAlignment = Alignment.CenterVertically) {
		// Inverse mapping: a thumb at 0.25 on 1s..5s yields 1s + 4s × 0.25 = 2s. There are no
		// steps, so any Duration between the ends can come out.
		Slider(
			value = durationFraction(value, valueRange),
			onValueChange = { onValueChange(valueRange.start + (valueRange.endInclusive - valueRange.start) * it.toDouble()) },
			modifier = Modifier.weight(1f),
			onValueChangeFinished = onValueChangeFinished,
		)
		// The text shows the value passed in, not the thumb, so an out-of-range value is printed
		// as it is while the thumb sits at an end.
		Text(valueToText(value), Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium, maxLines = 1)
	}
}
