/*
 * Lists the four places a tooltip may sit relative to its anchor.
 */
package moe.nortemex.ibukigourd.ui.preset.modifier

enum class TooltipAnchorPosition {
    Above,
    Below,
    Start,
    End,
}
