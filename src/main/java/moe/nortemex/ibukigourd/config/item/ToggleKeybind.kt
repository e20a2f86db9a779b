package moe.nortemex.ibukigourd.config.item

import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.nebula.common.util.expectedType
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive

/** The value of a [ConfigToggleKeybind]: a keybind and the on/off state it flips. */
class ToggleKeybind(val keybind: Keybind, var enabled: Boolean) {

	/** `{"enabled": <boolean>, "keybind": <keybind>}` */
	fun serialization(): SerializeElement = SerializeObject.build {
		this["enabled"] = SerializePrimitive(enabled)
		this["keybind"] = keybind.serialization()
	}

	/** Reads what [serialization] wrote into this instance; the keybind is changed in place. */
	fun deserialization(data: SerializeElement) {
		val obj = data as? SerializeObject ?: throw data::class.expectedType(SerializeObject::class)
		// enabled is read before the keybind is touched, so a bad enabled value throws with
		// nothing changed.
		val enabled = (obj["enabled"] as? SerializePrimitive)?.asBoolean
			?: throw (obj["enabled"] ?: data)::class.expectedType(Boolean::class)
		// The keybind changes in place before enabled is set; if this throws, enabled keeps its
		// old value.
		keybind.deserialization(obj["keybind"] ?: throw data::class.expectedType(SerializeObject::class))
		this.enabled = enabled
	}

	/**
	 * Follows Keybind's equality, so the actions play no part.
	 */
	override fun equals(other: Any?): Boolean = other is ToggleKeybind && other.keybind == keybind && other.enabled == enabled

	override fun hashCode(): Int = keybind.hashCode() * 31 + enabled.hashCode()
}
