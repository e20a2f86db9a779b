package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ColorPickerKt` {
    internal val `lambda$766083812`: (Composer, Int) -> Unit = composableLambdaInstance(766083812, false) { it: Composer, changed: Int ->
        if (!it.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
            // A skipped body must still close its group so the composer's slot table stays
            // aligned.
            it.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            // This uses the same key passed to composableLambdaInstance, and every start is paired
            // with the traceEventEnd below.
            traceEventStart(766083812, changed, -1, "moe.nortemex.ibukigourd.ui.preset.ComposableSingletons\$ColorPickerKt.lambda$766083812.<anonymous> (ColorPicker.kt:64)")
        }
        Text("HSV")
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
    internal val `lambda$249369805`: (Composer, Int) -> Unit = composableLambdaInstance(249369805, false) { it: Composer, changed: Int ->
        if (!it.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
            it.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(249369805, changed, -1, "moe.nortemex.ibukigourd.ui.preset.ComposableSingletons\$ColorPickerKt.lambda$249369805.<anonymous> (ColorPicker.kt:71)")
        }
        Text("RGB")
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
    // Slider thumb: a thin, shadowed, rounded white bar
    internal val `lambda$-1111929606`: (SliderState, Composer, Int) -> Unit = composableLambdaInstance(-1111929606, false) { it: SliderState, composer: Composer, changed: Int ->
        if (!composer.shouldExecute(changed and 0b10001 != 0b10000, changed and 0b1)) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(-1111929606, changed, -1, "moe.nortemex.ibukigourd.ui.preset.ComposableSingletons\$ColorPickerKt.lambda$-1111929606.<anonymous> (ColorPicker.kt:253)")
        }
        // Remembered so one shape instance survives recomposition; shadow and clip share it so
        // their outlines match.
        val handleShape = remember { RoundedCornerShape(1.dp) }
        Box(modifier = Modifier.width(2.dp).height(26.dp).shadow(2.dp, handleShape).clip(handleShape).background(Color.White.copy(alpha = .85f)))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (SliderState, Composer, Int) -> Unit
}
