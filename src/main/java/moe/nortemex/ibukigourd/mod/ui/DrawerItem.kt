/*
 * Holds one entry's composable label, optional icon and content, none reassignable.
 */
package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.runtime.Composable

class DrawerItem(
	val label: @Composable () -> Unit,
	val icon: (@Composable () -> Unit)?,
	val content: @Composable () -> Unit,
)
