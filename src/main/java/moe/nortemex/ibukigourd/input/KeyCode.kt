/*
 * Models mouse buttons and keyboard keys as one sealed key type that regex searches match by name,
 * display text, translation key or code, and whose codec stores a key as its translation key.
 */
package moe.nortemex.ibukigourd.input

import com.mojang.blaze3d.platform.InputConstants
import moe.nortemex.nebula.common.api.Matchable
import moe.nortemex.nebula.common.util.expectedType
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import moe.nortemex.nebula.serialization.codec.Codec
import net.minecraft.network.chat.MutableComponent

sealed interface KeyCode : Matchable<Regex> {

	val code: Int

	val keyName: String

	val keyNameText: MutableComponent

	val translationKey: String

	override fun matched(target: Regex): Boolean =
		target.containsMatchIn(keyName) ||
				target.containsMatchIn(keyNameText.string) ||
				target.containsMatchIn(translationKey) ||
				target.containsMatchIn(code.toString())

	companion object : Codec<KeyCode> {

		internal val keyMap by lazy {
			buildMap<Int, KeyCode> {
				MouseButton.entries.forEach { put(it.code, it) }
				// Keyboard entries are put after mouse buttons, so where both share a code the
				// keyboard key replaces the mouse entry.
				Keyboard.entries.forEach { put(it.code, it) }
			}
		}

		// Any code absent from the map yields Keyboard.UNKNOWN rather than null.
		@JvmStatic
		fun fromCode(code: Int): KeyCode = keyMap[code] ?: Keyboard.UNKNOWN

		override fun serialization(target: KeyCode): SerializeElement = SerializePrimitive(target.translationKey)

		// Reading resolves the stored translation key through InputConstants to a code, then
		// through fromCode, and non-primitive data fails with an expected-type error.
		override fun deserialization(data: SerializeElement): Result<KeyCode> =
			DeserializationException.runCatching {
				(data as? SerializePrimitive)?.let { fromCode(InputConstants.getKey(it.asString!!).value) }
					?: throw data::class.expectedType(SerializePrimitive::class)
			}

	}

}
