/*
 * Passes a ConfigBoolean setting to BooleanConfigWrapper and draws icons for it. A fixed sun icon
 * is provided through ConfigRowWrapper.localIcon for the surrounding row, and a second icon
 * follows the setting's current value. The provider must wrap the BooleanConfigWrapper call,
 * because only code composed inside that block reads the sun.
 */
package moe.nortemex.ibukigourd.mod.config

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import moe.nortemex.ibukigourd.ui.configwrapper.BooleanConfigWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigUIWrapper
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.moon_stars
import moe.nortemex.ibukigourd.ui.icon.defaults.sun
import moe.nortemex.nebula.config.item.ConfigBoolean

internal object ThemeLightModeWrapper : ConfigUIWrapper<ConfigBoolean> {
    @Composable
    override fun content(it: ConfigBoolean) {
        // Every icon in this file has a null contentDescription, so none adds an accessibility
        // label of its own.
        CompositionLocalProvider(
            ConfigRowWrapper.localIcon provides {
                Icon(
                    imageVector = Icons.sun,
                    contentDescription = null
                )
            }
        ) {
            BooleanConfigWrapper(config = it, {
                // The when covers both booleans, so one icon is always drawn. True shows the sun
                // and false shows moon_stars.
                when (value) {
                    true -> Icon(
                        imageVector = Icons.sun,
                        contentDescription = null
                    )

                    false -> Icon(
                        imageVector = Icons.moon_stars,
                        contentDescription = null
                    )
                }
            })
        }
    }
}
