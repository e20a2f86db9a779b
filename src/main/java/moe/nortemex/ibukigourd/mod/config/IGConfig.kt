package moe.nortemex.ibukigourd.mod.config

import moe.nortemex.ibukigourd.ui.configwrapper.uiWrapper
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigSerdes
import moe.nortemex.nebula.config.item.ConfigBoolean
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigRange
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The mod's own settings, saved as `config/ibukigourd.json` in the game directory. The Kotlin
 * properties read and write the items; the rows with their own look get their wrappers here.
 */
object IGConfig : ConfigManager("ibukigourd") {

	object Gui : ConfigGroup("gui") {

		object Theme : ConfigGroup("theme") {
			/**
			 * Theme and Toast each have a lightMode; their paths keep them apart, as
			 * gui.theme.lightMode and gui.toast.lightMode.
			 */
			var lightMode: Boolean by add(ConfigBoolean("lightMode", false).uiWrapper(ThemeLightModeWrapper))

			/** The seed the Compose colour scheme is made from; picked from [colorSchemeSeeds]. */
			var colorSchemeSeed: Color by add(
				ConfigItem("colorSchemeSeed", Color(0xFF6750A4.toInt()), ConfigSerdes.COLOR).uiWrapper(ColorSchemeSeedWrapper)
			)

			/**
			 * The literals are Longs, and toInt() keeps their low 32 bits. The first entry equals
			 * the default seed.
			 */
			val colorSchemeSeeds: ConfigList<Color> = add(
				ConfigList(
					"colorSchemeSeeds",
					listOf(0xFF6750A4, 0xFF006A6A, 0xFF8B5000, 0xFFB3261E, 0xFF386A20).map { Color(it.toInt()) },
					ConfigSerdes.COLOR
				).uiWrapper(ColorSchemeSeedsWrapper)
			)
		}

		object Toast : ConfigGroup("toast") {
			var lightMode: Boolean by add(ConfigBoolean("lightMode", false).uiWrapper(ToastLightModeWrapper))
		}

		object Screen : ConfigGroup("screen") {
			var pauseGame: Boolean by add(ConfigBoolean("pauseGame", true))

			/**
			 * 200 ms by default, bounded from zero to two seconds.
			 */
			var fadeInDuration: Duration by add(ConfigRange("fadeInDuration", 200.milliseconds, Duration.ZERO, 2.seconds, ConfigSerdes.DURATION))
		}

		object Scroller : ConfigGroup("scroller") {
			/**
			 * Bounded 0.1 to 10. Each scroll delta is multiplied by this value, so 2 turns 1.5
			 * into 3.
			 */
			var scrollMultiplier: Float by add(ConfigRange("scrollMultiplier", 1f, 0.1f, 10f, ConfigSerdes.FLOAT))

			/** A scroll delta scaled by the configured multiplier. */
			fun applyScrollMultiplier(value: Float): Float = value * scrollMultiplier
		}

		/** Cache limits of the Skia texture and item-icon atlases, in pixels. */
		object Texture : ConfigGroup("texture") {
			/**
			 * An area in pixels: 4096 × 4096 = 16,777,216 by default, bounded from 1,048,576
			 * (1024²) to 268,435,456 (16384²).
			 */
			var atlasSize: Long by add(
				ConfigRange("atlasSize", 4096L * 4096, 1024L * 1024, 16384L * 16384, ConfigSerdes.LONG).uiWrapper(TextureAtlasSizeWrapper)
			)

			/**
			 * 2048² = 4,194,304 by default, bounded from 65,536 (256²) to 67,108,864 (8192²).
			 */
			var itemAtlasSize: Long by add(
				ConfigRange("itemAtlasSize", 2048L * 2048, 256L * 256, 8192L * 8192, ConfigSerdes.LONG).uiWrapper(ItemTextureAtlasSizeWrapper)
			)
		}

		/**
		 * Attaches each nested group under gui, in this order.
		 */
		init {
			add(Theme)
			add(Toast)
			add(Screen)
			add(Scroller)
			add(Texture)
		}
	}

	init {
		// Gui and everything below it save under gui in config/ibukigourd.json.
		add(Gui)
	}
}
