/*
 * Draws the foundation context menu as a Material 3 styled popup. When the menu state reports
 * Open, a focusable Popup is placed at the center of the state's rectangle, slides and fades a
 * surface in, and lists one DropdownMenuItem per entry from the lazily called items lambda.
 * Clicking an item runs its action and then sets the state to Closed. Dismissing the popup sets
 * Closed without running an action. Up and Down arrows move focus between items through focus and
 * input-mode managers captured inside the popup's own composition.
 */
package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ContextMenuItem
import androidx.compose.foundation.ContextMenuRepresentation
import androidx.compose.foundation.ContextMenuState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.window.rememberPopupPositionProviderAtPosition
import moe.nortemex.ibukigourd.text.Translatable
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.contentCopy
import moe.nortemex.ibukigourd.ui.icon.defaults.contentCut
import moe.nortemex.ibukigourd.ui.icon.defaults.contentPaste
import moe.nortemex.ibukigourd.ui.icon.defaults.selectAll

/**
 * Keeps no fields, so one instance can serve every menu; per-menu state lives only in the remember
 * calls inside Representation.
 */
object Material3ContextMenuRepresentation : ContextMenuRepresentation {
    @Composable
    override fun Representation(state: ContextMenuState, items: () -> List<ContextMenuItem>) {
        val status = state.status
        // Only the Open status carries the anchor rectangle. For any other status nothing is
        // composed, so switching to Closed removes the popup and drops every remembered value
        // below.
        if (status is ContextMenuState.Status.Open) {
            // 在弹出层内部获取，供按键处理使用
            var focusManager by remember { mutableStateOf<FocusManager?>(null) }
            // Both managers stay null until the popup content has composed once. An arrow press
            // before that is still reported as handled but moves no focus.
            var inputModeManager by remember { mutableStateOf<InputModeManager?>(null) }
            // A focusable popup is what lets the onKeyEvent handler below receive the arrow keys.
            val popupProperties = PopupProperties(focusable = true)
            val popupPositionProvider =
                rememberPopupPositionProviderAtPosition(status.rect.center)
            // Keyed on state, so a new state object gets a new lambda that writes to it.
            val closeContextMenu = remember(state) {
                { state.status = ContextMenuState.Status.Closed }
            }
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = closeContextMenu,
                properties = popupProperties,
                onKeyEvent = remember {
                    { keyEvent: KeyEvent ->
                        if (keyEvent.type == KeyEventType.KeyDown) {
                            // The handler is remembered once but reads the delegated state
                            // variables at call time, so it sees the managers assigned in the
                            // content below. Only KeyDown of the two arrows is consumed; key-up
                            // events and other keys return false.
                            when (keyEvent.key) {
                                Key.DirectionDown -> {
                                    // Requests keyboard input mode before moving focus, then
                                    // returns true so the arrow press is consumed.
                                    inputModeManager?.requestInputMode(InputMode.Keyboard)
                                    focusManager?.moveFocus(FocusDirection.Next)
                                    true
                                }

                                Key.DirectionUp -> {
                                    inputModeManager?.requestInputMode(InputMode.Keyboard)
                                    focusManager?.moveFocus(FocusDirection.Previous)
                                    true
                                }

                                else -> false
                            }
                        } else {
                            false
                        }
                    }
                }
            ) {
                // Read inside the popup content, so the key handler uses the managers provided to
                // this composition rather than the host's.
                focusManager = LocalFocusManager.current
                inputModeManager = LocalInputModeManager.current

                // 入场动画状态
                var show by remember { mutableStateOf(false) }
                // show starts false and becomes true after the first composition, so
                // AnimatedVisibility sees a change and plays the enter transition. The slide
                // starts a quarter of the height above; a 200 px menu starts at -50 px. The slide
                // takes 200 ms, and the fade takes 150 ms.
                LaunchedEffect(Unit) { show = true }

                // Material3 Dropdown Menu 动画效果
                AnimatedVisibility(
                    visible = show,
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 200),
                        initialOffsetY = { -it / 4 } // 从上方轻微滑入
                    ) + fadeIn(
                        animationSpec = tween(durationMillis = 150),
                        initialAlpha = 0f
                    )
                ) {
                    Surface(
                        shape = MenuDefaults.shape,
                        color = MenuDefaults.containerColor,
                        tonalElevation = MenuDefaults.TonalElevation,
                        shadowElevation = MenuDefaults.ShadowElevation
                    ) {
                        // IntrinsicSize.Max makes the column as wide as its widest item, so every
                        // row gets the same width.
                        Column(
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                                .width(IntrinsicSize.Max)
                        ) {
                            // items() is called here, inside the open popup's content, so the list
                            // is built only while the menu is shown. The index is unused.
                            items().forEachIndexed { index, item ->
                                val onClick: () -> Unit = remember(item, state) {
                                    {
                                        item.onClick()
                                        // Setting Closed after the action ends the Open status,
                                        // which removes the popup on the next composition.
                                        state.status = ContextMenuState.Status.Closed
                                    }
                                }

                                DropdownMenuItem(
                                    text = {
                                        Text(item.label)
                                    },
                                    leadingIcon = {
                                        val icon = when (item.label) {
                                            // Icons are chosen by comparing the visible label with
                                            // the translated strings. A label that matches none of
                                            // the four gets no leading icon.
                                            Translatable("ibukigourd.misc.cut").string -> Icons.contentCut
                                            Translatable("ibukigourd.misc.copy").string -> Icons.contentCopy
                                            Translatable("ibukigourd.misc.paste").string -> Icons.contentPaste
                                            Translatable("ibukigourd.misc.select_all").string -> Icons.selectAll
                                            else -> null
                                        }
                                        if (icon != null) Icon(
                                            imageVector = icon,
                                            contentDescription = null
                                        )
                                    },
                                    onClick = onClick,
                                    enabled = item.isEnabled(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The list overload hands off to the interface's default implementation.
     */
    @Deprecated(
        "Use another overload that loads items only when they are needed",
        ReplaceWith("Representation(state, { items }"),
    )
    @Composable
    override fun Representation(
        state: ContextMenuState,
        items: List<ContextMenuItem>,
    ) = super.Representation(state, items)
}

/**
 * Foundation's [ContextMenuItem] carries no enabled flag, so every item is enabled.
 */
internal fun ContextMenuItem.isEnabled(): Boolean = true
