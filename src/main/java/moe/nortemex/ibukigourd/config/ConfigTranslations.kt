package moe.nortemex.ibukigourd.config

import moe.nortemex.ibukigourd.text.Translatable
import moe.nortemex.ibukigourd.text.plainText
import moe.nortemex.nebula.common.api.Matchable
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigNode
import net.minecraft.network.chat.MutableComponent

/**
 * `<root>.config.<names below the root>`, names as written: the root is the tree's manager, named
 * by its mod id, so IGConfig's `Gui.Theme.lightMode` is `ibukigourd.config.gui.theme.lightMode`
 * and the manager itself is `ibukigourd.config`.
 */
private val ConfigNode.translateKey: String
	get() {
		// Walks up to the root, then reverses so the root comes first; lightMode gives
		// [ibukigourd, gui, theme, lightMode].
		val chain = generateSequence(this) { it.parent }.toList().asReversed()
		// Names keep their case, so lightMode stays lightMode, unlike IGLang's snake_case keys; a
		// node with no parent gives `<name>.config`.
		return (listOf(chain.first().name, "config") + chain.drop(1).map { it.name }).joinToString(".")
	}

/**
 * Builds a new component on each call.
 */
fun ConfigNode.getTranslateText(): MutableComponent = Translatable(translateKey)

// Named apart from getTranslateText() on the JVM.
val ConfigNode.translateText: MutableComponent @JvmName("translateText") get() = getTranslateText()

/** The comment shown as the node's tooltip; its key is the node's key + `.comment`. */
val ConfigNode.translateComment: MutableComponent get() = Translatable("$translateKey.comment")

/**
 * Whether [regex] is found in the node's name, translated name or comment, or matches the node's
 * value when that is a [Matchable] (a KeyCode, by its name or code); the config search.
 */
@Suppress("UNCHECKED_CAST")
fun matchWithTranslate(node: ConfigNode, regex: Regex): Boolean =
	regex.containsMatchIn(node.name) ||
			regex.containsMatchIn(node.translateText.plainText) ||
			regex.containsMatchIn(node.translateComment.plainText) ||
			((node as? Config<*>)?.value as? Matchable<Regex>)?.matched(regex) == true
