// Stand-in for the author's nebula library (moe.nortemex.nebula.config), written from how this project
// calls it: groups of config nodes and the manager that saves a tree to a JSON file.
package moe.nortemex.nebula.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import moe.nortemex.nebula.common.util.expectedType
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializeNull
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText

/**
 * A named group of config nodes, serialized as an object keyed by child name.
 */
open class ConfigGroup(name: String) : ConfigNode(name) {
	private val nodes = mutableListOf<ConfigNode>()

	/** The direct children, in the order they were added. */
	val children: List<ConfigNode> get() = nodes

	/** Adds [node] as the last child and returns it. */
	fun <N : ConfigNode> add(node: N): N {
		node.parent = this
		nodes += node
		return node
	}

	/** Every node below this group, each group followed by its own descendants. */
	fun flattenNodes(): List<ConfigNode> = nodes.flatMap { if (it is ConfigGroup) listOf(it) + it.flattenNodes() else listOf(it) }

	override fun init() {
		nodes.forEach { it.init() }
	}

	override fun serialization(): SerializeElement = SerializeObject.build { nodes.forEach { set(it.name, it.serialization()) } }

	/** Reads every child present in [data]; after all are read, the first failure is thrown. */
	override fun deserialization(data: SerializeElement) {
		read(data, name).firstOrNull()?.let { throw it }
	}

	/**
	 * Reads the children present in [data]. A child that fails keeps its value and the others are
	 * still read; the failures come back with their node path in the message.
	 */
	internal fun read(data: SerializeElement, path: String): List<DeserializationException> {
		if (data !is SerializeObject) return listOf(DeserializationException("$path: ${data::class.expectedType(SerializeObject::class).message}"))
		return nodes.flatMap { child ->
			val childData = data[child.name] ?: return@flatMap emptyList()
			val childPath = "$path.${child.name}"
			if (child is ConfigGroup) child.read(childData, childPath)
			else try {
				child.deserialization(childData)
				emptyList()
			} catch (e: Exception) {
				listOf(DeserializationException("$childPath: ${e.message}", e))
			}
		}
	}
}

/**
 * The root of a config tree, saved as `<gameDirectory>/config/<name>.json`. After [load] every
 * change of an item is saved at once.
 */
open class ConfigManager(name: String) : ConfigGroup(name) {
	private var initialized = false
	private var autoSave = false

	/** Direct children that are not groups. */
	val items: List<ConfigNode> get() = children.filter { it !is ConfigGroup }

	/** Direct children that are groups. */
	val groups: List<ConfigGroup> get() = children.filterIsInstance<ConfigGroup>()

	val file: Path get() = gameDirectory.resolve("config").resolve("$name.json")

	/**
	 * Initialises the tree on the first call, then reads [file] if it exists (a missing file leaves
	 * the defaults). Values that cannot be read keep their current value and are returned (and
	 * printed) as failures; the rest still load.
	 */
	fun load(): List<DeserializationException> {
		if (!initialized) {
			initialized = true
			init()
		}
		autoSave = false
		val failures = if (file.exists()) read(fromJson(JsonParser.parseString(file.readText())), name) else emptyList()
		failures.forEach { System.err.println("[$name] config value not loaded: ${it.message}") }
		autoSave = true
		return failures
	}

	/** Writes the whole tree to [file]. */
	fun save() {
		file.parent.createDirectories()
		file.writeText(gson.toJson(toJson(serialization())))
	}

	internal fun changed() {
		if (autoSave) save()
	}

	companion object {
		/** The game directory; the host sets it before loading. Defaults to the working directory. */
		var gameDirectory: Path = Path.of("")

		private val gson = GsonBuilder().setPrettyPrinting().create()

		private fun toJson(e: SerializeElement): JsonElement = when (e) {
			SerializeNull -> JsonNull.INSTANCE
			is SerializeObject -> JsonObject().apply { e.forEach { add(it.key, toJson(it.value)) } }
			is SerializeArray -> JsonArray().apply { e.forEach { add(toJson(it)) } }
			is SerializePrimitive -> when {
				e.isBoolean -> JsonPrimitive(e.asBoolean)
				e.isNumber -> JsonPrimitive(e.asNumber)
				else -> JsonPrimitive(e.asString)
			}
		}

		// JSON keeps no number width: whole numbers come back as Int when they fit, else Long,
		// and the others as Double.
		private fun fromJson(j: JsonElement): SerializeElement = when {
			j.isJsonObject -> SerializeObject.build { j.asJsonObject.entrySet().forEach { set(it.key, fromJson(it.value)) } }
			j.isJsonArray -> SerializeArray.build { j.asJsonArray.forEach { add(fromJson(it)) } }
			j.isJsonNull -> SerializeNull
			j.asJsonPrimitive.isBoolean -> SerializePrimitive(j.asBoolean)
			j.asJsonPrimitive.isNumber -> j.asString.let { s -> s.toIntOrNull()?.let { SerializePrimitive(it) } ?: s.toLongOrNull()?.let { SerializePrimitive(it) } ?: SerializePrimitive(s.toDouble()) }
			else -> SerializePrimitive(j.asString)
		}
	}
}
