package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import java.awt.datatransfer.ClipboardOwner
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import moe.nortemex.ibukigourd.util.mc

/**
 * Compose's clipboard backed by the game's (GLFW) clipboard; entries are AWT [Transferable]s as on
 * desktop Compose.
 */
object MinecraftClipboard : Clipboard {
	/**
	 * The game clipboard seen as an AWT clipboard: Compose's text fields test it for text to offer
	 * Paste.
	 */
	override val nativeClipboard: Any = object : java.awt.datatransfer.Clipboard("Minecraft") {
		// The game clipboard is read on every call; nothing is cached.
		override fun getContents(requestor: Any?): Transferable = StringSelection(mc.keyboardHandler.getClipboard())

		override fun setContents(contents: Transferable?, owner: ClipboardOwner?) {
			// Contents without a string flavour are ignored, and the owner is never notified.
			contents?.text()?.let(::setClipboardText)
		}
	}

	/**
	 * Returns a fresh entry on each call and never returns null.
	 */
	override suspend fun getClipEntry(): ClipEntry? = ClipEntry(StringSelection(mc.keyboardHandler.getClipboard()))

	override suspend fun setClipEntry(clipEntry: ClipEntry?) {
		(clipEntry?.nativeClipEntry as? Transferable)?.text()?.let(::setClipboardText)
	}

	/** Puts [text] on the game's clipboard. */
	fun setClipboardText(text: String) {
		mc.keyboardHandler.setClipboard(text)
	}

	/**
	 * AWT delivers stringFlavor data as a String. Any other flavour gives null, so the set is
	 * skipped.
	 */
	private fun Transferable.text(): String? =
		if (isDataFlavorSupported(DataFlavor.stringFlavor)) getTransferData(DataFlavor.stringFlavor) as String else null
}
