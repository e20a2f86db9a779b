package moe.nortemex.ibukigourd.lang

import moe.nortemex.ibukigourd.text.Translatable
import moe.nortemex.ibukigourd.text.toSnakeCase
import net.minecraft.network.chat.MutableComponent
import kotlin.properties.ReadOnlyProperty

/**
 * The mod's own texts. Each entry is `ibukigourd.<category>.<entry in snake_case>`, e.g.
 * `IGLang.misc.selectAll` is `ibukigourd.misc.select_all`; every read gives a new component.
 */
object IGLang {

	/**
	 * Open, so each object below can be a category with its own prefix.
	 */
	open class Category(name: String) {

		/**
		 * For example, Category("configWrapper") gives the prefix ibukigourd.config_wrapper.
		 */
		private val prefix = "ibukigourd.${name.toSnakeCase()}"

		/** `ibukigourd.<category>.<key>`, with [args] filled into the translation. */
		fun lang(key: String, vararg args: Any): MutableComponent = Translatable("$prefix.$key", null, *args)

		// An entry whose key is its property name in snake_case.
		protected val entry = ReadOnlyProperty<Category, MutableComponent> { category, property ->
			category.lang(property.name.toSnakeCase())
		}
	}

	/**
	 * Each entry's getter builds a new component on every read.
	 */
	object Misc : Category("misc") {
		val add by entry
		val cancel by entry
		val confirm by entry
		val content by entry
		val copy by entry
		val cut by entry
		val edit by entry
		val paste by entry
		val remove by entry
		val reset by entry
		val search by entry
		val selectAll by entry
		val unsupported by entry

		/** "Copied …" with the copied text. */
		fun copySuccess(text: String): MutableComponent = lang("copy_success", text)
	}

	object ConfigWrapper : Category("configWrapper") {
		/**
		 * Reads ibukigourd.config_wrapper.cache_mb.
		 */
		val cacheMb by entry
		val mapKey by entry
		val mapValue by entry
		val move by entry
		val pairFirst by entry
		val pairSecond by entry

		/** The map already holds [key]. */
		fun keyExists(key: String): MutableComponent = lang("key_exists", key)
	}

	object Input : Category("input") {
		val releaseToSaveSetting by entry
	}

	/** Read through [Category.lang], e.g. `color.lang("copy_success", hex)`. */
	object Color : Category("color")

	/**
	 * Lowercase aliases for the objects above, as in IGLang.misc.cancel.
	 */
	val misc = Misc

	val configWrapper = ConfigWrapper

	val input = Input

	val color = Color
}

/**
 * A getter rather than a stored value, so each read gives a new component.
 */
val cancel: MutableComponent get() = IGLang.misc.cancel

val confirm: MutableComponent get() = IGLang.misc.confirm
