/*
 * Builds a reusable Compose screen shell with a top bar, a content column that shows the selected
 * item's content, and a drawer that slides in over a tappable scrim. Selection is not stored here:
 * the caller passes selectedIndex and receives taps through onSelectIndex. Whether the drawer is
 * open is held inside ModScreen. LocalDrawerItemSelected lets item labels, icons and content know
 * if they belong to the selected entry. DrawerHeader lays out the drawer's header row, DrawerItem
 * builds item descriptors through a builder block, and ThemeSwitcher draws a two-segment
 * dark/light toggle with a sliding indicator.
 */
package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.darkMode
import moe.nortemex.ibukigourd.ui.icon.defaults.lightMode
import moe.nortemex.ibukigourd.ui.icon.defaults.menu
import moe.nortemex.ibukigourd.ui.icon.filled.darkMode
import moe.nortemex.ibukigourd.ui.icon.filled.lightMode

/**
 * 抽屉内 header 段。提供物理结构（row 横排，间距 12.dp），
 * 真实调用统一用 `header = { DrawerHeader(monogram, name, subtitle) }`，
 * header 之后一个 16.dp spacer 由 [ModScreen] 自动注入。
 *
 * @param monogram 左侧图标，每个 mod 传自己的（或 mod icon）
 * @param name 顶行，`titleMedium`（`ProvideTextStyle` 包裹）
 * @param subtitle mod id 等，`labelSmall`，`onSurfaceVariant` 色
 */
@Composable
fun DrawerHeader(
	monogram: @Composable () -> Unit,
	name: @Composable () -> Unit,
	subtitle: @Composable () -> Unit,
) {
	// The monogram sits on the left, vertically centred against the two-line text column.
	Row(
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		monogram()
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The name slot receives titleMedium as its ambient text style, so a Text inside it
			// without an explicit style picks this up.
			ProvideTextStyle(MaterialTheme.typography.titleMedium, name)
			// The content colour override wraps only the subtitle, so the name keeps the
			// surrounding content colour.
			CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
				ProvideTextStyle(MaterialTheme.typography.labelSmall, subtitle)
			}
		}
	}
}

/**
 * 当前所在的 drawer 条目（或内容区）是否处于选中状态。
 */
val LocalDrawerItemSelected: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/**
 * Creates a fresh DrawerItemScope, runs the block to set its properties, then copies label, icon
 * and content into a DrawerItem; anything the block leaves unset keeps the scope's own value.
 */
fun DrawerItem(scope: DrawerItemScope.() -> Unit): DrawerItem {
	val itemScope = DrawerItemScope()
	scope(itemScope)
	return DrawerItem(itemScope.label, itemScope.icon, itemScope.content)
}

/**
 * 可复用的二级屏幕宿主：本地可收起 drawer + 顶栏 + 单列内容区，
 * 每个 mod 传入自己的 [items] 即可。
 *
 * Drawer 交互：
 * - drawer 默认 **收起**（[selectedIndex] 内容始终显示，不做预选）。
 * - 顶栏按钮切换 drawer 开闭；scrim 点 / 选项行点 → 收起。
 * - drawer 收起时整个子树走 [AnimatedVisibility] 退出。
 *
 * @param title 顶栏标题，typography 走 `titleLarge`
 * @param items drawer 内容项（至少 1 个），label 走 `labelLarge`，可选 icon
 * @param selectedIndex 当前选中的项索引（仅用于决定内容 + 高亮，点击后由 [onSelectIndex] 通知；默认 0）
 * @param onSelectIndex 选中项回调
 * @param header drawer 顶部段，通常是 `DrawerHeader(monogram, name, subtitle)`。非空时其后跟一个
 *   16.dp spacer。null 时不给 header 段，直接从 16.dp 起渲染项。
 * @param footer drawer 底部段。非空时在 Spacer(weight = 1f) 后渲染一条
 *   HorizontalDivider + footer 内容 + 8.dp 底部 spacer。footer 在内容区是纵向 Column
 *   末尾（用 Spacer 把它推到底），items 较多时可滚动。null 时不渲染。
 */
@Composable
fun ModScreen(
	title: @Composable () -> Unit,
	items: List<DrawerItem>,
	selectedIndex: Int = 0,
	onSelectIndex: (Int) -> Unit,
	header: (@Composable () -> Unit)? = null,
	footer: (@Composable () -> Unit)? = null,
) {
	// An empty list fails here with IllegalArgumentException; selectedIndex is not checked here,
	// so a value outside 0 until items.size throws at items[selectedIndex] below.
	require(items.isNotEmpty()) { "items must not be empty" }
	// The drawer starts closed each time this composable enters composition, because the flag is
	// held with plain remember.
	var drawerOpen by remember { mutableStateOf(false) }

	// Box draws its children in order, so the scrim covers the Scaffold and the drawer sheet sits
	// above the scrim.
	Box(modifier = Modifier.fillMaxSize()) {
		Scaffold(
			topBar = {
				TopAppBar(
					title = {
						ProvideTextStyle(MaterialTheme.typography.titleLarge, title)
					},
					navigationIcon = {
						IconButton(
							onClick = { drawerOpen = !drawerOpen },
						) {
							Icon(Icons.menu, null)
						}
					},
				)
			},
		) { innerPadding ->
			// 内容区：左右留白
			Column(
				modifier = Modifier
					.padding(innerPadding)
					.padding(horizontal = 16.dp)
			) {
				// The content area always provides true, because only the selected item's content
				// is ever shown here.
				CompositionLocalProvider(LocalDrawerItemSelected provides true) {
					items[selectedIndex].content()
				}
			}
		}

		// scrim：drawer 打开时淡入覆盖全屏，点击关闭
		AnimatedVisibility(
			visible = drawerOpen,
			enter = fadeIn(),
			exit = fadeOut(),
		) {
			// A dedicated interaction source combined with indication = null means scrim taps
			// close the drawer without a ripple.
			val interactionSource = remember { MutableInteractionSource() }
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f))
					.clickable(interactionSource = interactionSource, indication = null) { drawerOpen = false },
			)
		}

		// 实体 drawer：M3 自带 ModalDrawerSheet 颜色，从左滑入
		AnimatedVisibility(
			visible = drawerOpen,
			enter = slideInHorizontally(initialOffsetX = { -it }),
			exit = slideOutHorizontally(targetOffsetX = { -it }),
		) {
			// The slide offsets of -it move the sheet by its own full width, so it enters from and
			// leaves past the left edge.
			ModalDrawerSheet {
				Column(
					modifier = Modifier
						.fillMaxHeight()
						.padding(horizontal = 16.dp)
						.verticalScroll(rememberScrollState())
				) {
					// There is always a 16.dp top gap; a header adds itself plus another 16.dp, so
					// a 40.dp header puts the first item at 72.dp.
					Spacer(Modifier.height(16.dp))
					if (header != null) {
						header.invoke()
						Spacer(Modifier.height(16.dp))
					}
					items.forEachIndexed { index, item ->
						val isSelected = index == selectedIndex
						// Gaps go only between items: three items get two 12.dp spacers and none
						// before the first.
						if (index != 0) Spacer(Modifier.height(12.dp))
						// A tap reports the index and then closes the drawer; the highlight moves
						// only when the caller passes that index back as selectedIndex.
						NavigationDrawerItem(
							label = {
								CompositionLocalProvider(
									LocalDrawerItemSelected provides isSelected
								) {
									// The label and the icon each get their own provider carrying
									// isSelected, so each can style itself by selection.
									ProvideTextStyle(MaterialTheme.typography.labelLarge, item.label)
								}
							},
							selected = isSelected,
							onClick = {
								onSelectIndex(index)
								drawerOpen = false
							},
							icon = item.icon?.let {
								{
									// A wrapper is built only when item.icon is non-null;
									// otherwise NavigationDrawerItem receives null for its icon.
									CompositionLocalProvider(
										LocalDrawerItemSelected provides isSelected
									) {
										it.invoke()
									}
								}
							}
						)
					}
					if (footer != null) {
						Spacer(Modifier.weight(1f))
						// The divider has 6.dp of padding above and below, which separates the
						// footer from the item list; an 8.dp spacer follows the footer.
						HorizontalDivider(modifier = Modifier.padding(vertical = 6.dp))
						footer()
						Spacer(Modifier.height(8.dp))
					}
				}
			}
		}
	}
}

/**
 * 分段式主题切换器：50:50 等分底色 + 圆角指示器切片，选中项通过 onPrimary 反色显示。
 *
 * @param isLight 当前是否为亮色主题
 * @param onToggle 切换回调，参数为新主题是否为亮色
 */
@Composable
fun ThemeSwitcher(isLight: Boolean, onToggle: (Boolean) -> Unit) {
	// A 20.dp outer corner, 4.dp padding and a 16.dp indicator radius keep the corners concentric,
	// since 20 − 4 = 16.
	val clipShape = RoundedCornerShape(20.dp)
	val indicatorRadius = 16.dp
	val indicatorHeight = 32.dp
	val gap = 4.dp
	BoxWithConstraints(
		modifier = Modifier
			.fillMaxWidth()
			.clip(clipShape)
			.background(MaterialTheme.colorScheme.surfaceVariant)
			.padding(gap),
	) {
		// maxWidth is already the width inside the 4.dp padding; removing one gap and halving
		// gives each segment's width, so 208.dp becomes 102.dp.
		val halfWidth = (maxWidth - gap) / 2
		// The light segment starts at halfWidth + gap (106.dp in that example), matching where
		// Row's spacedBy(gap) with two weight(1f) cells places the second cell.
		val targetOffset = if (isLight) halfWidth + gap else 0.dp
		// On each toggle the indicator slides to the new target over 200ms.
		val animatedOffset by animateDpAsState(
			targetValue = targetOffset,
			animationSpec = tween(durationMillis = 200),
			label = "themeIndicatorOffset",
		)
		// The indicator is drawn before the Row so the icons render on top of it; the lambda form
		// of offset reads the animated value during placement.
		Box(
			modifier = Modifier
				.offset { IntOffset(animatedOffset.roundToPx(), 0) }
				.width(halfWidth)
				.height(indicatorHeight)
				.clip(RoundedCornerShape(indicatorRadius))
				.background(MaterialTheme.colorScheme.primary),
		)
		Row(
			horizontalArrangement = Arrangement.spacedBy(gap),
			verticalAlignment = Alignment.Top,
		) {
			// Dark is the left cell and is selected when !isLight, which matches the 0.dp
			// indicator offset for dark.
			ThemeOption(
				modifier = Modifier.weight(1f),
				activeIcon = Icons.Filled.darkMode,
				inactiveIcon = Icons.darkMode,
				selected = !isLight,
				onClick = { onToggle(false) },
			)
			ThemeOption(
				modifier = Modifier.weight(1f),
				activeIcon = Icons.Filled.lightMode,
				inactiveIcon = Icons.lightMode,
				selected = isLight,
				onClick = { onToggle(true) },
			)
		}
	}
}

/**
 * Renders one segment: its tint animates between onPrimary (on the indicator) and
 * onSurfaceVariant, and the filled and outline icons crossfade, both over the same 200ms as the
 * indicator slide; the 32.dp height matches indicatorHeight.
 */
@Composable
private fun ThemeOption(
	modifier: Modifier = Modifier,
	activeIcon: ImageVector,
	inactiveIcon: ImageVector,
	selected: Boolean,
	onClick: () -> Unit,
) {
	val tint by animateColorAsState(
		targetValue = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
		animationSpec = tween(durationMillis = 200),
		label = "themeOptionTint",
	)
	// Taps show no ripple, so the sliding indicator is the only visual feedback.
	val interactionSource = remember { MutableInteractionSource() }
	Box(
		modifier = modifier
			.height(32.dp)
			.clickable(
				interactionSource = interactionSource,
				indication = null,
				onClick = onClick,
			),
		contentAlignment = Alignment.Center,
	) {
		// Keyed on selected, this crossfade swaps between the filled and outline icons while the
		// animated tint is applied to both.
		Crossfade(
			targetState = selected,
			animationSpec = tween(durationMillis = 200),
			label = "themeOptionIcon",
		) { active ->
			Icon(
				imageVector = if (active) activeIcon else inactiveIcon,
				contentDescription = null,
				tint = tint,
			)
		}
	}
}
