/*
 * Passes a ConfigBoolean setting to BooleanConfigWrapper and pairs it with two kinds of icon. The
 * auto_configuration icon is supplied to the row through ConfigRowWrapper.localIcon and does not
 * change. A second icon is chosen from the setting's current value. Only code composed inside the
 * CompositionLocalProvider block sees the supplied icon. Outside it, the local keeps whatever an
 * outer provider or its default gives.
 */
package moe.nortemex.ibukigourd.mod.config

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import moe.nortemex.ibukigourd.ui.configwrapper.BooleanConfigWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigUIWrapper
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.auto_configuration
import moe.nortemex.ibukigourd.ui.icon.defaults.device_alert
import moe.nortemex.ibukigourd.ui.icon.defaults.sparkling
import moe.nortemex.nebula.config.item.ConfigBoolean

/**
 * **Toast 浅色主题**
 */
internal object ToastLightModeWrapper : ConfigUIWrapper<ConfigBoolean> {
    @Composable
    override fun content(it: ConfigBoolean) {
        CompositionLocalProvider(
            ConfigRowWrapper.localIcon provides {
                Icon(
                    imageVector = Icons.auto_configuration,
                    contentDescription = null
                )
            }
        ) {
            BooleanConfigWrapper(config = it, {
                // True picks sparkling and false picks device_alert. Unlike the fixed row icon,
                // this choice follows the value each time the lambda runs.
                when (value) {
                    true -> Icon(
                        imageVector = Icons.sparkling,
                        contentDescription = null
                    )

                    false -> Icon(
                        imageVector = Icons.device_alert,
                        contentDescription = null
                    )
                }
            })
        }
    }
}
