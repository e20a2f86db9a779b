/*
 * Two FAB states; fabVisibilityAnimation animates to shown only for Visible.
 */
package moe.nortemex.ibukigourd.ui.preset.state

enum class FabVisibilityState {
    Visible,
    Hidden,
}
