/*
 * Renders an editable row for a duration setting held in a Config<Duration>. When the config is a
 * ConfigRange, its min and max bound a slider. The slider's thumb eases to values changed from
 * outside through an Animatable, while the user's drags write to the config at once. Otherwise the
 * value is shown as centred chip text. An edit button opens a dialog where the value is typed as a
 * number in a chosen DurationUnit and written back only on confirm; the helpers at the end hold
 * similar snap, animate and settle steps driven by a clamped 0..1 fraction.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.text.plainText
import moe.nortemex.ibukigourd.text.translateText
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.EditNote
import moe.nortemex.ibukigourd.ui.platformcontext.IGCompositionLocalProvider
import moe.nortemex.ibukigourd.ui.preset.DoubleField
import moe.nortemex.ibukigourd.ui.preset.DurationSlider
import moe.nortemex.ibukigourd.ui.preset.EnumSelector
import moe.nortemex.ibukigourd.ui.preset.LocalNumberFieldStyle
import moe.nortemex.ibukigourd.ui.preset.NumberFieldStyle
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.item.ConfigRange

/**
 * Shared content for the edit button; the icon's content description is the localized edit string.
 */
val editIconLambda: @Composable () -> Unit =
	{
		Icon(Icons.EditNote, IGLang.misc.edit.string)
	}

/**
 * Dialog button labels; the RowScope receiver lets them be called directly inside TextButton
 * content.
 */
val confirmButtonLambda: @Composable RowScope.() -> Unit =
	{
		Text(IGLang.misc.confirm)
	}

val cancelButtonLambda: @Composable RowScope.() -> Unit =
	{
		Text(IGLang.misc.cancel)
	}

/**
 * valueToText formats the value both beside the slider and in the read-only chip, and defaults to
 * Duration.toString().
 */
@Composable
fun DurationConfigWrapper(
    config: Config<Duration>,
    valueToText: (Duration) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
        // Only a ConfigRange supplies bounds; any other config gets the chip and a dialog with no
        // range limits.
        val range: ClosedRange<Duration>? = if (config is ConfigRange) config.minValue..config.maxValue else null

        // Position of v inside range as 0..1; 0 when there is no range or it is empty
        fun fraction(range: ClosedRange<Duration>?, v: Duration): Double =
            if (range != null && range.endInclusive != range.start)
                (v - range.start) / (range.endInclusive - range.start)
            else 0.0

        // Reading the config as State makes this row recompose whenever the value changes, whether
        // from the slider, the dialog or elsewhere.
        val rangeValue by config.asState()
        Row(
            Modifier.size(ConfigRowWrapper.entrySize),
            Arrangement.spacedBy(ConfigRowWrapper.spacing),
            Alignment.CenterVertically
        ) {

            if (range != null) {
                val coroutineScope = rememberCoroutineScope()
                // Holds the thumb position as a 0..1 fraction and survives recomposition; it
                // starts at the value's fraction, e.g. 2.5s in 0s..10s gives 0.25.
                val animatable = remember {
                    Animatable(fraction(range, rangeValue).toFloat())
                }
                // inited lets the effect skip its first run, since the animatable already starts
                // in place; preValue is the value shown at rest; isChange is true while the user
                // drags.
                var inited by remember { mutableStateOf(false) }
                var preValue by remember { mutableStateOf(rangeValue) }
                var isChange by remember { mutableStateOf(false) }
                // Restarts on each new config value, cancelling any running animation. Changes
                // made by dragging are ignored here because the thumb already follows the finger;
                // other changes animate the thumb to the new fraction.
                LaunchedEffect(rangeValue) {
                    if (!inited) {
                        inited = true
                        return@LaunchedEffect
                    }
                    if (isChange) return@LaunchedEffect
                    // preValue jumps to the target at once, so when the animation ends the resting
                    // value already matches.
                    preValue = rangeValue
                    animatable.animateTo(fraction(range, rangeValue).toFloat())
                }

                // Chooses what the slider shows. While dragging, it shows the live config value.
                // While the thumb eases, it shows an interpolated duration, e.g. fraction 0.5 in
                // 0s..10s shows 5s. Otherwise it shows the last settled value.
                val currentValue = when {
                    isChange -> {
                        rangeValue
                    }

                    animatable.isRunning -> {
                        range.start + ((range.endInclusive - range.start) * animatable.value.toDouble())
                    }

                    else    -> {
                        preValue
                    }
                }
                // Each drag step writes straight to the config, so the config changes during the
                // drag, not only on release.
                DurationSlider(
                    value = currentValue,
                    onValueChange = {
                                        isChange = true
                                        config.value = it
                                    },
                    valueRange = range,
                    valueToText = valueToText,
                    Modifier
                        .weight(1f)
                        .height(24.dp)
                        .weight(1f),
                    onValueChangeFinished = {
                                                coroutineScope.launch {
                                                    // The thumb snaps to the final value's fraction
                                                    // before isChange is cleared, so a later external
                                                    // change animates from the settled position instead
                                                    // of the pre-drag one.
                                                    animatable.snapTo(fraction(range, rangeValue).toFloat())
                                                    preValue = rangeValue
                                                    isChange = false
                                                }
                                            },
                )
            } else {
                // Without a range there is nothing to slide along, so the value is only displayed
                // and editing goes through the dialog.
                AssistChip(
                    onClick = { },
                    label = {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                valueToText(rangeValue),
                                Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                )
            }
            // Kept outside the dialog branch so the open state survives recomposition.
            var showDialog by remember { mutableStateOf(false) }
            IconButton(
                {
                    showDialog = true
                }
            ) {
                editIconLambda()
            }
            if (showDialog) {
                // These states are remembered only while the dialog is shown, so each opening
                // starts again in seconds from the current config value.
                var unit by remember { mutableStateOf(DurationUnit.SECONDS) }
                var value by remember { mutableStateOf(config.value.toDouble(unit)) }
                // The bounds are expressed in the chosen unit, e.g. 0s..120s is 0.0..120.0 in
                // seconds and 0.0..2.0 in minutes; null when there is no range.
                var durationRange by remember { mutableStateOf(if (range != null) range.start.toDouble(unit)..range.endInclusive.toDouble(unit) else null) }
                // duration is what confirm writes; value is only its display in the current unit.
                var duration by remember { mutableStateOf(value.toDuration(unit)) }
                AlertDialog(
                    onDismissRequest = {
                        showDialog = false
                    },
                    confirmButton = {
                        TextButton({
                            // Only confirm writes to the config; dismissing or cancelling drops
                            // the typed value.
                            config.value = duration
                            showDialog = false
                        }) {
                            confirmButtonLambda()
                        }
                    },
                    dismissButton = {
                        TextButton({
                            showDialog = false
                        }) {
                            cancelButtonLambda()
                        }
                    },
                    title = {
                        Text(InlineStyleText(config.translateText.plainText))
                    },
                    text = {
                        IGCompositionLocalProvider(LocalNumberFieldStyle provides NumberFieldStyle.Outlined) {
                            Row(Modifier, Arrangement.Start, Alignment.Bottom) {
                                // The label shows the allowed bounds with the unit name, or just
                                // the unit name when unbounded.
                                DoubleField(
                                    value = value,
                                    onValueChange = {
                                        value = it
                                        duration = it.toDuration(unit)
                                    },
                                    range = durationRange,
                                    modifier = Modifier.weight(1f),
                                    label = { it ->
                                        Text(
                                            durationRange?.let { "${it.start}..${it.endInclusive} ${unit.translateText.plainText}" }
                                                ?: unit.translateText.plainText
                                        )
                                    }
                                )
                                Spacer(Modifier.width(12.dp))
                                // Switching unit recomputes value from duration, so the length
                                // itself stays the same, e.g. 90 seconds becomes 1.5 minutes, and
                                // the bounds are converted with it.
                                EnumSelector(
                                    selected = unit,
                                    onSelect = {
                                        unit = it
                                        value = duration.toDouble(unit)
                                        durationRange = if (range != null) range.start.toDouble(unit)..range.endInclusive.toDouble(unit) else null
                                    },
                                    modifier = Modifier.width(100.dp)
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

// The first run snaps the slider into place; later runs animate it unless the user is dragging.
internal suspend fun syncSliderOnFirstComposition(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initialized: MutableState<Boolean>,
    value: State<Duration>,
    range: ClosedRange<Duration>,
    targetValue: MutableState<Duration>,
    isDragging: MutableState<Boolean>,
) {
    // targetValue is set in both branches, so it always names the value the thumb rests on or is
    // heading to.
    if (!initialized.value) {
        sliderAnim.snapTo(value.value.fraction(range).toFloat())
        initialized.value = true
        targetValue.value = value.value
    } else if (!isDragging.value) {
        // Skipped while dragging so the thumb is not pulled away from the finger; otherwise a 200
        // ms tween eases it to the new fraction.
        sliderAnim.animateTo(value.value.fraction(range).toFloat(), tween(200))
        targetValue.value = value.value
    }
}

/**
 * Runs when a drag ends: the thumb jumps to the final value first, then dragging is cleared and
 * the target recorded, so the next sync animates from a matching position.
 */
internal suspend fun settleSliderAfterRelease(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    value: State<Duration>,
    range: ClosedRange<Duration>,
    isDragging: MutableState<Boolean>,
    targetValue: MutableState<Duration>,
) {
    sliderAnim.snapTo(value.value.fraction(range).toFloat())
    isDragging.value = false
    targetValue.value = value.value
}

/** Position of this duration in [range] as 0..1, clamped; 0 for an empty range. */
internal fun Duration.fraction(range: ClosedRange<Duration>): Double =
	if (range.endInclusive <= range.start) 0.0 else ((this - range.start) / (range.endInclusive - range.start)).coerceIn(0.0, 1.0)
