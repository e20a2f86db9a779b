/*
 * Scope interface exposing one read-only flag: whether the tooltip is visible.
 */
package moe.nortemex.ibukigourd.ui.preset.modifier

import androidx.compose.runtime.Stable

/**
 * Tooltip 的作用域，暴露 [visible]。
 */
@Stable
interface TooltipScope {

    val visible: Boolean

}
