package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Add
import moe.nortemex.ibukigourd.ui.icon.defaults.EditNote
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * Each lambda is built once when this object loads and the same instance is handed to every
 * caller, so callers never allocate a new one per composition.
 */
@Suppress("ObjectPropertyName")
object `ComposableSingletons$ColorSchemeConfigWrapperKt` {

	/**
	 * Icon
	 */
	internal var `lambda$1264567501`: @Composable () -> Unit = {
		Icon(
			Icons.EditNote,
			IGLang.misc.edit.string,
		)
	}
		/**
		 * Only this object can replace a lambda, so every caller sees the same instance.
		 */
		private set

	/**
	 * The RowScope receiver lets this text be placed directly inside a row, such as a button body.
	 */
	internal var `lambda$796191646`: @Composable RowScope.() -> Unit = {
		Text(IGLang.misc.confirm)
	}
		private set

	internal var `lambda$1039918196`: @Composable () -> Unit = {
		Text(IGLang.misc.edit)
	}
		private set

	internal var `lambda$1352643947`: @Composable () -> Unit = {
		Text(IGLang.misc.remove)
	}
		private set

	/**
	 * Icon
	 */
	internal var `lambda$_1223561170`: @Composable () -> Unit = {
		Icon(
			Icons.Add,
			IGLang.misc.add.string,
		)
	}
		private set

	internal var `lambda$_1836042571`: @Composable RowScope.() -> Unit = {
		Text(IGLang.misc.confirm)
	}
		private set

	internal var `lambda$_1327263757`: @Composable RowScope.() -> Unit = {
		Text(IGLang.misc.cancel)
	}
		private set
}
