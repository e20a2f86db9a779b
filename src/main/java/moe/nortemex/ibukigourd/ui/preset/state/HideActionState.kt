package moe.nortemex.ibukigourd.ui.preset.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Page-level request to hide floating action buttons, e.g. while a panel covers them.
 */
val LocalHideActionState = compositionLocalOf { false }

/**
 * Whether the page asks its floating action buttons to hide ([LocalHideActionState]).
 */
@Composable
fun rememberHideActionState(): Boolean = LocalHideActionState.current
