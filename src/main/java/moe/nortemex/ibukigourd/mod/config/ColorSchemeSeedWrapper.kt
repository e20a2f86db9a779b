/*
 * Supplies a config UI wrapper for a single colour config item, whose composable content body
 * draws no UI.
 */
package moe.nortemex.ibukigourd.mod.config

import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigUIWrapper
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.ConfigItem

internal object ColorSchemeSeedWrapper : ConfigUIWrapper<ConfigItem<Color>> {
	@Suppress("unused")
	@Composable
	override fun content(it: ConfigItem<Color>) {
	}
}
