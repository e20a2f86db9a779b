package moe.nortemex.ibukigourd.ui.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/**
 * 单个 popup 实例的描述。
 * [key] 用作状态存储记录的唯一标识，[PopupHostState.show] 同 key 时会覆盖。
 */
data class PopupEntry(
    val key: Any,
    val positionProvider: PopupPositionProvider,
    val onDismissRequest: (() -> Unit)?,
    val properties: PopupProperties,
    val content: @Composable () -> Unit,
)
