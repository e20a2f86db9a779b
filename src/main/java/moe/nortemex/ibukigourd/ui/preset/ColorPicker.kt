package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moe.nortemex.nebula.common.color.Color as ARGB

/**
 * Hue (degrees, 0..360), saturation and value (percent, 0..100) of an ARGB colour, the units of
 * the picker's sliders.
 */
internal fun hsvOf(argb: Int): FloatArray =
	java.awt.Color.RGBtoHSB(argb shr 16 and 0xFF, argb shr 8 and 0xFF, argb and 0xFF, null)
		.let { floatArrayOf(it[0] * 360f, it[1] * 100f, it[2] * 100f) }

/**
 * Picks a colour on two tabs: hue, saturation and value, or red, green and blue. Each slider
 * change rebuilds the colour through the matching action, keeping alpha. The header shows the
 * colour and its hex text; clicking the text copies it.
 */
@Composable
fun ColorPicker(color: ARGB, onValueChange: (ARGB) -> Unit, modifier: Modifier = Modifier) {
	// The colour's Int is the key for every remembered slider state below, so a new colour from
	// the caller resets them.
	val argb = color.value
	val scope = rememberCoroutineScope()
	// The tab is remembered apart from the colour, so a colour change keeps the open tab.
	var tab by remember { mutableIntStateOf(0) }
	Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
		Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
			ColorSwatch(color, Modifier.size(32.dp))
			// The text and the copy both use the colour as it is in this composition.
			Text(color.hexStr, Modifier.clickable { copyColorToast(color.hexStr, color) })
		}
		SecondaryTabRow(tab) {
			Tab(tab == 0, { tab = 0 }, text = hsvTabText)
			Tab(tab == 1, { tab = 1 }, text = rgbTabText)
		}
		// States are rebuilt from the colour whenever it changes, so they always show it.
		if (tab == 0) {
			val hsv = remember(argb) { hsvOf(argb) }
			val hue = remember(argb) { mutableStateOf(hsv[0]) }
			val saturation = remember(argb) { mutableStateOf(hsv[1]) }
			val value = remember(argb) { mutableStateOf(hsv[2]) }
			// Each move launches the action in the picker's scope, built from the argb of this
			// composition and the state just written.
			ColorSlider("H", hue, 360f) { scope.launch(block = hueAction(onValueChange, argb, hue)) }
			ColorSlider("S", saturation, 100f) { scope.launch(block = saturationAction(onValueChange, argb, saturation)) }
			ColorSlider("V", value, 100f) { scope.launch(block = valueAction(onValueChange, argb, value)) }
		} else {
			// Channels are cut out by shift and mask: 0xFF336699 gives red 51, green 102, blue
			// 153.
			val red = remember(argb) { mutableIntStateOf(argb shr 16 and 0xFF) }
			val green = remember(argb) { mutableIntStateOf(argb shr 8 and 0xFF) }
			val blue = remember(argb) { mutableIntStateOf(argb and 0xFF) }
			// IntColorSlider calls the action lambda only after writing the channel, so the built
			// action sees the new value.
			IntColorSlider("R", red, scope) { redAction(onValueChange, argb, red) }
			IntColorSlider("G", green, scope) { greenAction(onValueChange, argb, green) }
			IntColorSlider("B", blue, scope) { blueAction(onValueChange, argb, blue) }
		}
	}
}

/**
 * A rounded box filled with [color], outlined so that light colours stay visible.
 */
@Composable
internal fun ColorSwatch(color: ARGB, modifier: Modifier = Modifier) {
	// One shape serves both clip and border, so the outline follows the clipped corners.
	val shape = MaterialTheme.shapes.small
	Box(modifier.clip(shape).background(Color(color.value)).border(1.dp, MaterialTheme.colorScheme.outline, shape))
}

@Composable
private fun ColorSlider(name: String, state: MutableState<Float>, max: Float, onChange: () -> Unit) {
	Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
		Text(name, Modifier.width(16.dp))
		Slider(
			value = state.value,
			onValueChange = {
				state.value = it
				onChange()
			},
			modifier = Modifier.weight(1f),
			thumb = colorSliderThumb,
			valueRange = 0f..max,
		)
		// toInt drops the fraction, so a hue of 359.7 shows as 359.
		Text(state.value.toInt().toString(), Modifier.width(40.dp), maxLines = 1)
	}
}

@Composable
private fun IntColorSlider(
	name: String,
	state: MutableState<Int>,
	scope: CoroutineScope,
	action: () -> (suspend CoroutineScope.() -> Unit),
) {
	// The Int channel is shown through a Float state that writes back the rounded value.
	val floatState = remember(state.value) { mutableStateOf(state.value.toFloat()) }
	ColorSlider(name, floatState, 255f) {
		// toInt drops the fraction: a drag to 200.9 stores 200.
		state.value = floatState.value.toInt()
		scope.launch(block = action())
	}
}

// Tab labels are fixed literals: the channel names read the same in every language.
private val hsvTabText: @Composable () -> Unit = {
	Text("HSV")
}

private val rgbTabText: @Composable () -> Unit = {
	Text("RGB")
}

// Slider thumb: a thin, shadowed, rounded white bar
private val colorSliderThumb: @Composable (SliderState) -> Unit = {
	// Remembered so one shape instance survives recomposition; shadow and clip share it so
	// their outlines match.
	val handleShape = remember { RoundedCornerShape(1.dp) }
	Box(modifier = Modifier.width(2.dp).height(26.dp).shadow(2.dp, handleShape).clip(handleShape).background(Color.White.copy(alpha = .85f)))
}
