/*
 * Mutable collector of a label, an optional icon and a content lambda. Each setter overwrites its
 * slot, so the last call wins, and unset slots stay empty or null.
 */
package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.runtime.Composable

class DrawerItemScope {

	var label: @Composable () -> Unit = {}

	var icon: (@Composable () -> Unit)? = null

	var content: @Composable () -> Unit = {}

	fun label(block: @Composable () -> Unit) {
		this.label = block
	}

	fun icon(block: @Composable () -> Unit) {
		this.icon = block
	}

	fun content(block: @Composable () -> Unit) {
		this.content = block
	}

}
