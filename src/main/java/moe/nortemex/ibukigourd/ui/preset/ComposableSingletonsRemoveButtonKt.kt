package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.delete

@Composable
private fun removeIcon() {
    // The localized remove label is also what accessibility services read for this icon.
    Icon(
		imageVector = Icons.delete,
        contentDescription = IGLang.misc.remove.string,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun secondRemoveIcon() {
    Icon(
		imageVector = Icons.delete,
        contentDescription = IGLang.misc.remove.string,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The RowScope receiver is never used here; it only lets this be called from the RowScope content
 * lambda below.
 */
@Suppress("UnusedReceiverParameter")
@Composable
private fun RowScope.confirmText() {
    // Component-based Text from this package, which also attaches the hover tooltip
    Text(IGLang.misc.confirm)

}


/**
 * Each lambda is a val on an object, so every caller shares the same instance instead of getting a
 * new lambda on each composition.
 */
object `ComposableSingletons$RemoveButtonKt` {

	internal val `lambda$-1564394843`: @Composable () -> Unit = {
		removeIcon()
	}

	internal val `lambda$93505711`: @Composable () -> Unit = {
		secondRemoveIcon()
	}

	internal val `lambda$-37297173`: @Composable RowScope.() -> Unit = {
		confirmText()
	}
}
