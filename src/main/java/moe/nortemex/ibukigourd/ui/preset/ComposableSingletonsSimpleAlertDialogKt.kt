package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import net.minecraft.network.chat.Component

/**
 * Holds the fixed button-label lambdas as singletons so each is built once and reused, not
 * reallocated on every recomposition.
 */
object `ComposableSingletons$SimpleAlertDialogKt` {
	internal val `lambda$1348584909`: @Composable RowScope.() -> Unit =
		{
			run {
				// The label reads from IGLang, so it follows the current language.
				val component: Component = IGLang.misc.cancel
				Text(
					component = component,
					style = LocalTextStyle.current,
				)
			}
		}
	
	/**
	 * Same cancel label as above; kept as a separate instance.
	 */
	internal val `lambda$-448218947`: @Composable RowScope.() -> Unit =
		{
			run {
				val component: Component = IGLang.misc.cancel
				Text(
					component = component,
					style = LocalTextStyle.current,
				)
			}
		}
	
	internal val `lambda$45905479`: @Composable RowScope.() -> Unit =
		{
			run {
				val component: Component = IGLang.misc.confirm
				Text(
					component = component,
					style = LocalTextStyle.current,
				)
			}
		}
	
	/**
	 * Same confirm label as above; kept as a separate instance.
	 */
	internal val `lambda$-1088883497`: @Composable RowScope.() -> Unit =
		{
			run {
				val component: Component = IGLang.misc.confirm
				Text(
					component = component,
					style = LocalTextStyle.current,
				)
			}
		}
}
