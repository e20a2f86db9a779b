package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Alpha that an enclosing layer (e.g. a popup fading in) applies to its content. Content drawn
 * through the game rather than Compose does not pick up graphicsLayer alpha, so it multiplies by
 * this instead.
 */
val LocalInheritedAlpha: ProvidableCompositionLocal<Float> = compositionLocalOf { 1f }
