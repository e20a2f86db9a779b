package moe.nortemex.ibukigourd.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.time.Duration.Companion.milliseconds
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.ui.preset.LocalInheritedAlpha
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.screens.Screen

/**
 * 创建一个基于 Compose 的 Popup Screen。
 *
 * 此方法只创建 Screen 实例但不打开它。
 *
 * @param onDismissRequest 关闭时的回调，为 null 时不注册
 * @param pauseGame 是否暂停游戏
 * @param renderParent 是否渲染父 Screen
 * @param parentScreen 父 Screen，可为 null
 * @param shouldRenderLevel 控制是否渲染世界的回调
 * @param contentWrapper 内容包装器，默认提供淡入+缩放过渡动画和动画透明度提供
 * @param content 弹窗内容
 * @return [ComposeScreen]
 */
fun ComposePopupScreen(
	onDismissRequest: (() -> Unit)? = null,
	pauseGame: Boolean = mc.screen?.isPauseScreen ?: IGConfig.Gui.Screen.pauseGame,
	renderParent: Boolean = true,
	parentScreen: Screen? = mc.screen,
	shouldRenderLevel: ComposeScreen.() -> Boolean = {
		renderParent && (!parentScreen.isComposeScreen || (parentScreen as ComposeScreen).shouldRenderLevel(parentScreen))
	},
	contentWrapper: @Composable (content: @Composable () -> Unit) -> Unit =
		{ DefaultAnimatedDialogEntry(it) },
	content: @Composable () -> Unit
): ComposeScreen {
	// The screen is only built here and is not opened.
	return ComposeScreen(
		pauseGame = pauseGame,
		renderParent = renderParent,
		parentScreen = parentScreen,
		shouldRenderLevel = shouldRenderLevel
	) {
		contentWrapper(content)
	}.apply {
		// The screen's own fade-in is turned off with a negative duration; the popup's fade and
		// scale come from contentWrapper, and two fades would stack.
		fadeInDuration = (-1).milliseconds
		if (onDismissRequest != null) onClosed(onDismissRequest)
		// Resizes are forwarded to the parent because it stays rendered behind the popup and must
		// keep the same size.
		if (parentScreen != null) onResize { width, height ->
			parentScreen.resize(width, height)
		}
	}
}

/**
 * 打开一个基于 Compose 的弹窗 Screen。
 *
 * 通过 [ComposePopupScreen] 创建 Screen 并立即打开。
 *
 * @param onDismissRequest 关闭时的回调，为 null 时不注册
 * @param pauseGame 是否暂停游戏
 * @param renderParent 是否渲染父 Screen
 * @param parentScreen 父 Screen，可为 null
 * @param shouldRenderLevel 控制是否渲染世界的回调
 * @param contentWrapper 内容包装器，默认提供淡入+缩放过渡动画和动画透明度提供
 * @param content 弹窗内容
 * @return [ComposeScreen]
 */
fun openComposePopupScreen(
	onDismissRequest: (() -> Unit)? = null,
	pauseGame: Boolean = mc.screen?.isPauseScreen ?: IGConfig.Gui.Screen.pauseGame,
	renderParent: Boolean = true,
	parentScreen: Screen? = mc.screen,
	shouldRenderLevel: ComposeScreen.() -> Boolean = {
		renderParent && (!parentScreen.isComposeScreen || (parentScreen as ComposeScreen).shouldRenderLevel(parentScreen))
	},
	contentWrapper: @Composable (content: @Composable () -> Unit) -> Unit =
		{
			DefaultAnimatedDialogEntry(it)
		},
	content: @Composable () -> Unit
): ComposeScreen {
	// The screen is opened as soon as it is built, and the same instance is returned.
	return ComposePopupScreen(
		onDismissRequest = onDismissRequest,
		pauseGame = pauseGame,
		renderParent = renderParent,
		parentScreen = parentScreen,
		shouldRenderLevel = shouldRenderLevel,
		contentWrapper = contentWrapper,
		content = content
	).open()
}

@Composable
internal fun DefaultAnimatedDialogEntry(
	content: @Composable () -> Unit
) {
	// This easing starts fast and settles slowly; exit reuses it too.
	val enter = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
	// Both layers use the configured fade-in length, in whole milliseconds, for entering and
	// leaving; for example, 250 ms gives a 250 ms fade and scale.
	val duration = IGConfig.Gui.Screen.fadeInDuration.inWholeMilliseconds.toInt()
	val animBackgroundVisibleState = rememberComposeScreenVisibilityState()
	val animContentVisibleState = rememberComposeScreenVisibilityState()
	Box(
		Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		// The half-transparent black backdrop dims the parent behind it; it has its own visibility
		// state, so it fades alone while the content also scales.
		AnimatedVisibility(
			animBackgroundVisibleState,
			enter = fadeIn(tween(duration, easing = enter)),
			exit = fadeOut(tween(duration, easing = enter))
		) {
			Box(
				Modifier
					.fillMaxSize()
					.background(Color.Black.copy(alpha = 0.5f))
			)
		}
		// Content scales from 0.8 to 1 on entry and back to 0.8 on exit, while fading.
		AnimatedVisibility(
			animContentVisibleState,
			enter = fadeIn(tween(duration, easing = enter)) +
					scaleIn(tween(duration, easing = enter), 0.8f),
			exit = fadeOut(tween(duration, easing = enter)) +
					scaleOut(tween(duration, easing = enter), 0.8f),
		) {
			// Alpha follows the same enter/exit transition as AnimatedVisibility: 0 before
			// entering and after exiting, 1 while visible, so children fade in step with the
			// popup.
			val alpha by transition.animateFloat(label = "dialogAnimProgress") {
				when (it) {
					EnterExitState.PreEnter -> 0.0f
					EnterExitState.Visible -> 1.0f
					EnterExitState.PostExit -> 0.0f
				}
			}
			// Children read LocalInheritedAlpha to apply the popup's fade to their own drawing.
			CompositionLocalProvider(LocalInheritedAlpha provides alpha) {
				content()
			}
		}
	}
}
