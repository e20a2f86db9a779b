/*
 * Immutable TooltipScope whose visibility flag is fixed at construction.
 */
package moe.nortemex.ibukigourd.ui.preset.modifier

import androidx.compose.runtime.Stable

@Stable
internal class TooltipScopeImpl(
    override val visible: Boolean,
) : TooltipScope
