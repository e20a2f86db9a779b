/*
 * Singleton ConfigUIWrapper that passes any ConfigEnum, whatever its star-projected type argument,
 * on to EnumConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.item.ConfigEnum

internal object EnumConfigUIWrapper : ConfigUIWrapper<ConfigEnum<*>> {

	@Composable
	override fun content(it: ConfigEnum<*>) {
		EnumConfigWrapper(it)
	}

}
