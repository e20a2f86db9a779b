package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import java.util.WeakHashMap
import kotlin.time.Duration
import moe.nortemex.ibukigourd.config.item.ConfigKeybind
import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.nebula.config.item.ConfigEnum
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigMap
import org.joml.Vector2dc
import org.joml.Vector2fc
import org.joml.Vector2ic
import org.joml.Vector3dc
import org.joml.Vector3fc
import org.joml.Vector3ic

/**
 * The editors [ConfigUiWrapper] picks from: wrappers attached to single nodes first, then the
 * first type entry whose test accepts the node.
 */
object UIWrappers {
	/**
	 * WeakHashMap holds each node weakly, so an attached wrapper does not keep a discarded node
	 * alive. Lookups match by the node's equals and hashCode. The map is not synchronized.
	 */
	private val attached = WeakHashMap<ConfigNode, ConfigUIWrapper<*>>()

	// Ordered: the keybind items and enums are tested before the plain value types.
	private val entries: List<Pair<(ConfigNode) -> Boolean, ConfigUIWrapper<*>>> = listOf(
		{ it: ConfigNode -> it is ConfigGroup } to ConfigGroupUIWrapper,
		{ it: ConfigNode -> it is ConfigKeybind } to ConfigKeybindUIWrapper,
		{ it: ConfigNode -> it is ConfigToggleKeybind } to ConfigToggleKeybindUIWrapper,
		{ it: ConfigNode -> it is ConfigEnum<*> } to EnumConfigUIWrapper,
		{ it: ConfigNode -> it.value is Boolean } to BooleanConfigUIWrapper,
		{ it: ConfigNode -> it.value is Int } to IntUIWrapper,
		{ it: ConfigNode -> it.value is Long } to LongUIWrapper,
		{ it: ConfigNode -> it.value is Float } to FloatConfigUIWrapper,
		{ it: ConfigNode -> it.value is Double } to DoubleConfigUIWrapper,
		{ it: ConfigNode -> it.value is String } to StringConfigUIWrapper,
		{ it: ConfigNode -> it.value is Duration } to DurationConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector2fc } to Vector2fConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector2ic } to Vector2iConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector2dc } to Vector2dConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector3fc } to Vector3fConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector3ic } to Vector3iConfigUIWrapper,
		{ it: ConfigNode -> it.value is Vector3dc } to Vector3dConfigUIWrapper,
		{ it: ConfigNode -> it.value is KeyCode } to KeyCodeConfigUIWrapper,
		{ it: ConfigNode -> it.value is Color } to ColorConfigUIWrapper,
		// A list is told apart by its elements (current and default), so an empty list counts as
		// a string list.
		{ it: ConfigNode -> it is ConfigList<*> && it.elements().all { e -> e is String } } to StringListUIWrapper,
		{ it: ConfigNode -> it is ConfigList<*> && it.elements().all { e -> e is Pair<*, *> && e.first is String && e.second is String } } to StringPairListUIWrapper,
		{ it: ConfigNode -> it is ConfigMap<*, *> && (it.value.entries + it.defaultValue.entries).all { e -> e.key is String && e.value is String } } to StringMapUIWrapper,
	)

	/**
	 * Only Config items carry a value. Any other node yields null, so none of the value tests
	 * below can match it.
	 */
	private val ConfigNode.value: Any? get() = (this as? Config<*>)?.value

	/**
	 * Current and default elements are tested together. For example, a current [] with default
	 * ["a"] tests as a string list, and a current [] with a default of string pairs tests as a
	 * pair list.
	 */
	private fun ConfigList<*>.elements(): List<Any?> = value + defaultValue

	/** The wrapper that draws [node], or null when no editor fits it. */
	fun find(node: ConfigNode): ConfigUIWrapper<*>? = attached[node] ?: entries.firstOrNull { it.first(node) }?.second

	/**
	 * A second call for the same node replaces the earlier wrapper. Attached wrappers win over
	 * every type test in find.
	 */
	internal fun attach(node: ConfigNode, wrapper: ConfigUIWrapper<*>) {
		attached[node] = wrapper
	}
}

/**
 * Draws this node with [wrapper] instead of the editor of its type (the mod's own settings use it
 * for rows with custom icons or none at all). Returns the node so it chains where the item is made.
 */
fun <N : ConfigNode> N.uiWrapper(wrapper: ConfigUIWrapper<in N>): N = apply { UIWrappers.attach(this, wrapper) }

/** Draws a colour item with [ColorConfigWrapper]. */
internal object ColorConfigUIWrapper : ConfigUIWrapper<Config<Color>> {
	@Composable
	override fun content(it: Config<Color>) = ColorConfigWrapper(it)
}
