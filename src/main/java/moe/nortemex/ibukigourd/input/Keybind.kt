package moe.nortemex.ibukigourd.input

import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.nebula.common.util.expectedType
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import net.minecraft.network.chat.MutableComponent

/**
 * A key combination with an action. Once registered with [InputHandler], the action runs when the
 * last of [keys] is pressed while the others are held, in the environment [env].
 *
 * Equality is by [keys] and [env]; the action and [name] are not part of the value.
 */
class Keybind(
	keys: List<KeyCode>,
	env: KeyEnvironment = KeyEnvironment.InGame,
	private var action: () -> Unit = {},
) {

	/** A copy of [other], action included, that does not share its observers. */
	constructor(other: Keybind) : this(other.keys, other.env, other.action)

	// Set only through setFrom, so every change runs the observers.
	var keys: List<KeyCode> = keys
		private set

	var env: KeyEnvironment = env
		private set

	/** The display name, e.g. "Group → Item" for a config keybind. */
	var name: MutableComponent = Literal()

	// Not passed on by the copy constructor, so changes to a copy notify nobody.
	private val observers = mutableListOf<() -> Unit>()

	/** [listener] runs after every change of [keys] or [env]. */
	fun observe(listener: () -> Unit) {
		observers += listener
	}

	fun setAction(action: () -> Unit) {
		this.action = action
	}

	/** Runs the action. */
	fun trigger() = action()

	/**
	 * Copies [other]'s keys and environment into this instance (and its action if [copyAction]),
	 * so whoever holds this instance sees the change. Returns true iff keys or environment changed;
	 * the observers have then already run.
	 */
	fun setFrom(other: Keybind, copyAction: Boolean): Boolean {
		// The action is taken before the equality check, so it is copied even when keys and
		// environment already match.
		if (copyAction) action = other.action
		// Same keys and environment: nothing changes and no observer runs.
		if (this == other) return false
		keys = other.keys
		env = other.env
		// Iterates a snapshot, so an observer that adds another observer does not disturb the
		// loop.
		observers.toList().forEach { it() }
		return true
	}

	/** `{"keys": [<translation keys>], "env": "<KeyEnvironment name>"}` */
	fun serialization(): SerializeElement = SerializeObject.build {
		// Keys are written in order. List equality depends on order, so A + B and B + A are
		// different keybinds.
		this["keys"] = SerializeArray.build { keys.forEach { add(KeyCode.serialization(it)) } }
		this["env"] = SerializePrimitive(env.name)
	}

	/** Reads what [serialization] wrote; throws a DeserializationException on other data. */
	fun deserialization(data: SerializeElement) {
		val obj = data as? SerializeObject ?: throw data::class.expectedType(SerializeObject::class)
		val keys = obj["keys"] as? SerializeArray ?: throw (obj["keys"] ?: data)::class.expectedType(SerializeArray::class)
		// A missing or non-string env, or a name that matches no KeyEnvironment exactly (case
		// included), throws.
		val envName = obj["env"]?.asString
		val env = KeyEnvironment.entries.firstOrNull { it.name == envName }
			?: throw (obj["env"] ?: data)::class.expectedType(KeyEnvironment::class)
		// Every key is read before anything changes, so one bad key throws with this keybind left
		// as it was; setFrom runs the observers and keeps the action.
		setFrom(Keybind(keys.map { KeyCode.deserialization(it).getOrThrow() }, env), false)
	}

	// Matches hashCode below: both use only keys and env.
	override fun equals(other: Any?): Boolean = other is Keybind && other.keys == keys && other.env == env

	override fun hashCode(): Int = keys.hashCode() * 31 + env.hashCode()

	override fun toString(): String = keys.joinToString(" + ") { it.keyName }
}
