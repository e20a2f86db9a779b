package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.add
import moe.nortemex.ibukigourd.ui.icon.defaults.editNote
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * Shared composable lambdas used by the list config wrapper UI.
 */
internal object ComposableSingletonsListConfigWrapper {
	/**
	 * Each lambda is built once when this object is first used and reused on every call, so
	 * composables receiving it see the same instance across recompositions instead of a fresh
	 * lambda each time.
	 */
	internal val editDialogHeader: @Composable ColumnScope.() -> Unit = @Composable {
		ListConfigWrapperDefaults.EditDialogContentHeader()
	}
	internal val removeText: @Composable BoxScope.() -> Unit = @Composable {
		Text(IGLang.misc.remove)
	}
	internal val removeColumn: @Composable RowScope.() -> Unit = @Composable {
		// Passes the shared removeText rather than an inline lambda, keeping the header label
		// instance stable too.
		with(ListConfigWrapperDefaults) { RemoveColumn(removeText) }
	}
	internal val contentText: @Composable BoxScope.() -> Unit = @Composable {
		Text(IGLang.misc.content)
	}
	internal val addIcon: @Composable () -> Unit = @Composable {
		// The description is read when the lambda runs, so a language change shows on the next
		// composition.
		Icon(imageVector = Icons.add,
			contentDescription = IGLang.misc.add.string)
	}

	internal val editIcon: @Composable () -> Unit = @Composable {
		Icon(imageVector = Icons.editNote,
			contentDescription = IGLang.misc.edit.string)
	}
	internal val moveText: @Composable BoxScope.() -> Unit = @Composable {
		Text(IGLang.configWrapper.move)
	}
	internal val moveColumn: @Composable RowScope.() -> Unit = @Composable {
		with(ListConfigWrapperDefaults) { MoveColumn(moveText) }
	}
	internal val divider: @Composable () -> Unit = @Composable {
		HorizontalDivider()
	}

}
