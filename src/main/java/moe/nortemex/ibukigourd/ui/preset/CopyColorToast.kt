/*
 * Copies the given text to the clipboard, then shows a toast whose composable content renders a
 * localized confirmation built from the color's hex string.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftClipboard
import moe.nortemex.ibukigourd.ui.toast.ToastContent
import moe.nortemex.ibukigourd.ui.toast.ToastHandler
import moe.nortemex.nebula.common.color.Color

/**
 * 显示"已复制"颜色 Toast:
 * 1. 将颜色字符串写入剪贴板
 * 2. 通过 ToastHandler.show() 显示 Toast
 */
fun copyColorToast(colorText: String, color: Color) {
    MinecraftClipboard.setClipboardText(colorText)
    ToastHandler.show {
        ToastContent {
            CopyColorText(color)
        }
    }
}

@Composable
private fun BoxScope.CopyColorText(color: Color) {
    val key = "copy_success"
    // The clipboard receives colorText, but this message uses color.hexStr, so the shown and
    // copied text can differ.
    val name = IGLang.color.lang(key, color.hexStr)
    Text(name)
}
