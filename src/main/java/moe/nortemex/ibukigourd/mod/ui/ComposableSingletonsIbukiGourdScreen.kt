package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigManagerWrapper
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Settings
import moe.nortemex.ibukigourd.ui.icon.filled.Settings
import moe.nortemex.ibukigourd.ui.preset.Text

@Composable
private fun TranslatedTextLabel() {
    val translateText = IGConfig.translateText
    val text = translateText.string
    // The config string passes through InlineStyleText, so inline style markup in the translation
    // is applied rather than shown literally.
    Text(InlineStyleText(text))
}

@Composable
private fun ThemeIcon() {
    // Reads the selection state provided by the enclosing drawer item, so the filled icon shows
    // only for the selected entry.
    val selected = LocalDrawerItemSelected.current
    val icon = if (selected) Icons.Filled.Settings else Icons.Settings
    Icon(
        icon,
        null
    )
}

@Composable
private fun ConfigManagerLabel() {
    ConfigManagerWrapper(IGConfig)
}

@Composable
private fun IbukiGourdTitle() {
    Text(
        "IbukiGourd",
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun IbukiGourdTitleCopy() {
    Text(
        "IbukiGourd",
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun IbukiGourdLabel() {
    Text("ibukigourd")
}

@Composable
private fun ThemeSwitch() {
    ThemeSwitcher(
        IGConfig.Gui.Theme.lightMode,
        remember { { lightMode: Boolean -> IGConfig.Gui.Theme.lightMode = lightMode } }
    )
}
