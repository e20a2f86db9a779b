package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.mod.waht.EasterEggs
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.ComposeScreen
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigManagerWrapper
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Settings
import moe.nortemex.ibukigourd.ui.icon.filled.Settings
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.screens.Screen

/**
 * Builds the mod's own settings screen without opening it; a mod list calls this with its own
 * screen as [parent] and opens the result.
 */
fun createIbukiGourdScreen(parent: Screen? = mc.screen): ComposeScreen =
    ComposeScreen(parentScreen = parent) { IbukiGourdScreen() }

/**
 * The mod's settings screen: a [ModScreen] whose drawer holds the config page of [IGConfig] and
 * the easter eggs, with the theme switcher in the drawer's footer.
 */
@Composable
fun IbukiGourdScreen() {
    // Plain remember, so the drawer selection starts at 0 (the config page) each time this screen
    // is composed anew.
    var selectedIndex by remember { mutableIntStateOf(0) }
    // Built once: the items' lambdas read IGConfig themselves, so they need no rebuilding.
    val items = remember {
        // Order is the drawer order. Index 0 must stay the config page, because selectedIndex
        // starts there.
        listOf(
            DrawerItem {
                label { TranslatedTextLabel() }
                icon { SettingsIcon() }
                content { ConfigPage() }
            },
            EasterEggs,
        )
    }
    // Selection is held here and passed back in, and ModScreen reports picks only through
    // onSelectIndex.
    ModScreen(
        title = { IbukiGourdTitle() },
        items = items,
        selectedIndex = selectedIndex,
        onSelectIndex = { selectedIndex = it },
        header = {
            DrawerHeader(
                monogram = { Monogram() },
                name = { IbukiGourdTitleCopy() },
                subtitle = { IbukiGourdLabel() },
            )
        },
        footer = { ThemeSwitch() },
    )
}

// No mod icon ships with the mod, so the header shows the initials in a tinted circle.
@Composable
private fun Monogram() {
    // A 40 dp circle. The text uses the matching on-container colour, so contrast follows the
    // theme.
    Box(
        Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text("IG", color = MaterialTheme.colorScheme.onPrimaryContainer, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun TranslatedTextLabel() {
    // Read on every composition rather than cached, so the label shows the current config string.
    val translateText = IGConfig.translateText
    val text = translateText.string
    // The config string passes through InlineStyleText, so inline style markup in the translation
    // is applied rather than shown literally.
    Text(InlineStyleText(text))
}

@Composable
private fun SettingsIcon() {
    // Reads the selection state provided by the enclosing drawer item, so the filled icon shows
    // only for the selected entry.
    val selected = LocalDrawerItemSelected.current
    // Both variants come from the mod's own Icons set: the filled one when selected, the default
    // one otherwise.
    val icon = if (selected) Icons.Filled.Settings else Icons.Settings
    Icon(
        icon,
        null
    )
}

@Composable
private fun ConfigPage() {
    ConfigManagerWrapper(IGConfig)
}

@Composable
private fun IbukiGourdTitle() {
    Text(
        "IbukiGourd",
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Same text and weight as IbukiGourdTitle; used as the drawer header's name.
 */
@Composable
private fun IbukiGourdTitleCopy() {
    Text(
        "IbukiGourd",
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun IbukiGourdLabel() {
    // The lower-case name, shown as the header subtitle.
    Text("ibukigourd")
}

@Composable
private fun ThemeSwitch() {
    // The setter lambda is remembered, so ThemeSwitcher receives the same instance on every
    // recomposition.
    ThemeSwitcher(
        IGConfig.Gui.Theme.lightMode,
        remember { { lightMode: Boolean -> IGConfig.Gui.Theme.lightMode = lightMode } }
    )
}
