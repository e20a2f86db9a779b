/*
 * Read-only holder pairing a key and a token with content composed inside a BoxScope.
 */
package moe.nortemex.ibukigourd.ui.overlay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class OverlayEntry(
    val key: Any,
    val token: Any,
    val content: @Composable BoxScope.() -> Unit,
)
