/*
 * Provides the labels for the text editor's context menu by reading four language entries and
 * turning each into a plain string when it is read.
 */
package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.ui.platform.PlatformLocalization
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.plainText

/**
 * 文本编辑器右键菜单标签（拷贝/剪切/粘贴/全选）的本地化实现，从语言文件
 * `ibukigourd.misc.{copy,cut,paste,select_all}` 读取。
 */
object MinecraftPlatformLocalization : PlatformLocalization {

	/**
	 * A getter rather than a stored value, so each read fetches the entry again instead of keeping
	 * the first result.
	 */
	override val copy: String get() = IGLang.misc.copy.plainText

	override val cut: String get() = IGLang.misc.cut.plainText

	override val paste: String get() = IGLang.misc.paste.plainText

	override val selectAll: String get() = IGLang.misc.selectAll.plainText

}
