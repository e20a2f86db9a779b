package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.foundation.LocalContextMenuRepresentation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalLocalization

/**
 * Provides [values] together with the mod's platform locals (game clipboard, localisation,
 * Material 3 context menu), so dialogs and popups behave like the scene around them.
 */
@Composable
fun IGCompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
	// The caller's values come after the platform locals, so a caller can override any of the
	// three.
	CompositionLocalProvider(
		LocalClipboard provides MinecraftClipboard,
		LocalLocalization provides MinecraftPlatformLocalization,
		LocalContextMenuRepresentation provides Material3ContextMenuRepresentation,
		*values,
		content = content,
	)
}
