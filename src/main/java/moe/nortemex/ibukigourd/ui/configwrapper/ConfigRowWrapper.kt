package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import moe.nortemex.ibukigourd.config.translateComment
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.text.plainText
import moe.nortemex.ibukigourd.ui.preset.TipBox
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.ibukigourd.ui.preset.Text as ComponentText

/** Sizes and locals shared by every config row. */
object ConfigRowWrapper {
	/** Size of the editor part at the end of a row. */
	val entrySize: DpSize = DpSize(240.dp, 56.dp)

	/** Gap between the pieces of an editor. */
	val spacing: Dp = 8.dp

	/** Leading icon of the rows composed inside a provider; none by default. */
	val localIcon = compositionLocalOf<(@Composable () -> Unit)?> { null }

	/** Nesting depth of groups; 0 outside any group. */
	val LocalLevel = compositionLocalOf { 0 }

	/** Padding of a row; nested groups add indentation to it. */
	val LocalPadding = compositionLocalOf { PaddingValues(horizontal = 16.dp, vertical = 4.dp) }

	val padding: PaddingValues
		/**
		 * A composable getter, so each row reads the padding of its nearest provider.
		 */
		@Composable get() = LocalPadding.current
}

/**
 * One row of the config screen: leading icon, the node's translated name (its comment as a
 * tooltip), a reset button while the value is not the default, and the editor [entry].
 */
@Composable
fun ConfigRowWrapper(
	config: ConfigNode,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
	resettable: Boolean = true,
	onClick: (() -> Unit)? = null,
	onDoubleClick: (() -> Unit)? = null,
	entry: @Composable RowScope.() -> Unit,
) {
	// Without a handler there is no clickable modifier at all, so plain rows take no clicks and
	// show no ripple. combinedClickable needs a non-null onClick, hence the wrapper.
	val clickable = if (onClick != null || onDoubleClick != null)
		Modifier.combinedClickable(onDoubleClick = onDoubleClick, onClick = { onClick?.invoke() })
	else Modifier
	// clickable is applied before padding, so the padding is part of the click area.
	Row(
		modifier.fillMaxWidth().then(clickable).padding(ConfigRowWrapper.padding),
		horizontalArrangement,
		verticalAlignment,
	) {
		Row(Modifier.weight(1f), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			ConfigRowWrapper.localIcon.current?.invoke()
			// § codes in the translated name and comment are styled through InlineStyleText.
			TipBox(
				tooltip = { ComponentText(InlineStyleText(config.translateComment.string)) },
			) {
				ComponentText(InlineStyleText(config.translateText.string))
			}
		}
		// Only Config values get the button; other nodes never show it.
		if (resettable && config is Config<*>) ResetButton(config)
		entry()
	}
}

/** Whether a row shows its reset button: only for resettable values that differ from the default. */
internal fun showsReset(config: ConfigNode, resettable: Boolean): Boolean =
	resettable && config is Config<*> && !config.isDefault

@Composable
private fun ResetButton(config: Config<*>) {
	// Derived, so the row recomposes only when the value moves to or from its default, not on
	// every edit.
	val visible by config.asDerivedState { showsReset(it, true) }
	val rotation = remember { Animatable(0f) }
	val scope = rememberCoroutineScope()
	// After a reset the button hides, animating out while it turns.
	AnimatedVisibility(visible) {
		TooltipBox(TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above), resetTooltip, rememberTooltipState()) {
			IconButton({
				config.resetDefault()
				// Runs in this composable's scope, so it is cancelled when the row leaves
				// composition; one turn takes 500 ms.
				scope.launch { rotation.animateResetButtonRotation(500) }
			}) {
				Icon(Icons.Default.Refresh, IGLang.misc.reset.string, Modifier.rotate(rotation.value))
			}
		}
	}
}

/**
 * Shared tooltip content for reset buttons, built from the localized reset label so every config
 * wrapper shows the same text.
 */
val resetTooltip: @Composable TooltipScope.() -> Unit = {
	PlainTooltip {
		// plainText drops § codes, because this Text shows a raw string.
		Text(IGLang.misc.reset.plainText)
	}
}

/** 重置按钮旋转动画：以**当前**角度为起点反向转一圈。 */
internal suspend fun Animatable<Float, AnimationVector1D>.animateResetButtonRotation(
    durationMillis: Int,
) {
    // Target is relative to the current value, so repeated presses keep subtracting 360 and the
    // value is never reset to zero.
    animateTo(value - 360f, tween(durationMillis))
}

/** The config's value as Compose state: it follows every change, from the UI or elsewhere. */
@Composable
fun <T> Config<T>.asState(): State<T> {
	// Never-equal, so a value changed in place still recomposes its readers.
	val state = remember(this) { mutableStateOf(value, neverEqualPolicy()) }
	// Keyed on the config, so a different config drops the old listener and subscribes again.
	DisposableEffect(this) {
		val listener: (T) -> Unit = { state.value = it }
		// Re-read here to pick up a change made between composition and subscription.
		state.value = value
		observe(listener)
		// Removal relies on this being the same listener instance that was registered.
		onDispose { observers -= listener }
	}
	return state
}

/** A value computed from the config; readers recompose only when the result changes. */
@Composable
fun <C : Config<*>, R> C.asDerivedState(calc: (C) -> R): State<R> {
	val source = asState()
	// calc reads the config directly, so source.value is read only to make this derived state
	// depend on every change; the result is compared before readers are told.
	return remember(this) { derivedStateOf { source.value; calc(this) } }
}

/** Sums two paddings side by side (nested groups indent on top of the inherited padding). */
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues = object : PaddingValues {
	// E.g. 16.dp plus 8.dp on the left gives 24.dp. Left and right follow the layout direction;
	// top and bottom do not.
	override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
		this@plus.calculateLeftPadding(layoutDirection) + other.calculateLeftPadding(layoutDirection)

	override fun calculateTopPadding() = this@plus.calculateTopPadding() + other.calculateTopPadding()

	override fun calculateRightPadding(layoutDirection: LayoutDirection) =
		this@plus.calculateRightPadding(layoutDirection) + other.calculateRightPadding(layoutDirection)

	override fun calculateBottomPadding() = this@plus.calculateBottomPadding() + other.calculateBottomPadding()
}
