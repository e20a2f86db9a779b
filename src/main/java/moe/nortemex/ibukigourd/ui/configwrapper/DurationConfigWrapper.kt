package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.EditNote
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * The localized edit label serves as the icon's content description for accessibility services.
 */
val editIconLambda: @Composable () -> Unit =
	{
		Icon(Icons.EditNote, IGLang.misc.edit.string)
	}

/**
 * The RowScope receiver lets this and the cancel lambda be passed directly as Material3 button
 * content.
 */
val confirmButtonLambda: @Composable RowScope.() -> Unit =
	{
		Text(IGLang.misc.confirm)
	}

val cancelButtonLambda: @Composable RowScope.() -> Unit =
	{
		Text(IGLang.misc.cancel)
	}
