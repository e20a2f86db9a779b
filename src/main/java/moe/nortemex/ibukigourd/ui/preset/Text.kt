/*
 * Renders Minecraft chat components as Compose text. Component.toAnnotatedString flattens a
 * component and turns each part's style into a span, and wraps any part that has a click event in
 * a clickable link. Text converts the component and adds a plain tooltip picked from the root
 * style's hover event, and the tooltip composables here build the tooltip bodies. clickUrlAction
 * follows the game's chat-link options when a link is clicked.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

import java.net.URI

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.modifier.TooltipScope
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import moe.nortemex.ibukigourd.ui.toast.ToastHandler
import moe.nortemex.ibukigourd.util.mc
import moe.nortemex.ibukigourd.util.truncate

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.ConfirmLinkScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.commands.Commands
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.util.Util

/**
 * Only the root component's hover event picks the tooltip, so hover events on inner parts are
 * ignored. A hover kind outside the four handled ones, or no hover event at all, leaves modifier
 * unchanged. Every other argument is passed to the material3 Text unchanged.
 */
@Composable
inline fun Text(
	component: Component,
	modifier: Modifier = Modifier,
	color: Color = Color.Unspecified,
	autoSize: TextAutoSize? = null,
	fontSize: TextUnit = TextUnit.Unspecified,
	fontStyle: FontStyle? = null,
	fontWeight: FontWeight? = null,
	fontFamily: FontFamily? = null,
	letterSpacing: TextUnit = TextUnit.Unspecified,
	textDecoration: TextDecoration? = null,
	textAlign: TextAlign? = null,
	lineHeight: TextUnit = TextUnit.Unspecified,
	overflow: TextOverflow = TextOverflow.Clip,
	softWrap: Boolean = true,
	maxLines: Int = Int.MAX_VALUE,
	minLines: Int = 1,
	inlineContent: Map<String, InlineTextContent> = emptyMap(),
	noinline onTextLayout: (TextLayoutResult) -> Unit = onTextLayoutDefault,
	style: TextStyle = LocalTextStyle.current,
) {
	val string = component.toAnnotatedString()
	Text(
		string,
		component.style.hoverEvent?.let {
			when (it) {
				is HoverEvent.ShowText -> modifier.plainTooltip(InlineStyleText(it.value().string))
				is HoverEvent.ShowItem -> modifier.plainTooltip { showItemTooltip(it) }
				is HoverEvent.ShowEntity -> modifier.plainTooltip { showEntityTooltip(it) }
				is HoverEvent.EntityTooltipInfo -> modifier.plainTooltip { entityTooltipInfoTooltip(it) }
				else -> modifier
			}
		} ?: modifier,
		color,
		autoSize,
		fontSize,
		fontStyle,
		fontWeight,
		fontFamily,
		letterSpacing,
		textDecoration,
		textAlign,
		lineHeight,
		overflow,
		softWrap,
		maxLines,
		minLines,
		inlineContent,
		onTextLayout,
		style
	)
}

/**
 * The default `onTextLayout` of [Text]: does nothing.
 */
val onTextLayoutDefault: (TextLayoutResult) -> Unit = {}

/**
 * Call form of [Component.toAnnotatedString].
 */
@JvmName("toAnnotatedStringOf")
fun toAnnotatedString(component: Component): AnnotatedString = component.toAnnotatedString()

/**
 * Walks the flattened parts in order, so the result is the parts' strings joined one after
 * another, each part carrying its own span.
 */
fun Component.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
	toFlatList().forEach { component ->
		component.style.apply {
			// A part with no style is appended as plain text, without a span or a link.
			if (this == Style.EMPTY) {
				append(component.string)
			} else {
				// Chat colors are RGB with no alpha byte, so without the forced alpha an ARGB read
				// such as 0x00FF5555 would draw fully transparent.
				val color = color?.let { Color(it.value).copy(alpha = 1f) } ?: Color.Unspecified
				val fontWeight = if (bold == true) FontWeight.Bold else null
				val fontStyle = if (italic == true) FontStyle.Italic else null
				// Strikethrough and underline may both apply, and combine merges them. An empty
				// list becomes null, so no decoration is set.
				val textDecoration = buildList<TextDecoration> {
					if (strikethrough == true) add(TextDecoration.LineThrough)
					if (underlined == true) add(TextDecoration.Underline)
				}.takeIf { it.isNotEmpty() }?.let { TextDecoration.combine(it) }
				// The shadow is drawn opaque, shifted 2 by 2 to the lower right, with no blur.
				val shadow = shadowColor?.let { Shadow(Color(it).copy(alpha = 1f), Offset(2f, 2f), 0f) }
				clickEvent?.let { event ->
					val link = LinkAnnotation.Clickable(event.action().serializedName, null) {
						// Runs at click time: URLs go through clickUrlAction, files open with the
						// platform handler, and commands have their optional prefix trimmed and
						// are sent only while a player connection exists. Other click kinds do
						// nothing.
						when (event) {
							is ClickEvent.OpenUrl -> clickUrlAction(uri = event.uri())
							is ClickEvent.OpenFile -> Util.getPlatform().openFile(event.file())
							is ClickEvent.RunCommand -> mc.player?.connection?.sendUnattendedCommand(
								Commands.trimOptionalPrefix(event.command()),
								mc.screen
							)

							is ClickEvent.CopyToClipboard -> {
								mc.keyboardHandler.setClipboard(event.value())
								// The toast shows the copied value passed through truncate(10)
								// instead of the full clipboard text.
								ToastHandler.showContent { Text(IGLang.misc.copySuccess(event.value().truncate(10))) }
							}

						}
					}
					// The pushed link covers everything appended until the matching pop below,
					// which here is just this part's text.
					pushLink(link)
				}
				withStyle(SpanStyle(color, fontWeight = fontWeight, fontStyle = fontStyle, textDecoration = textDecoration, shadow = shadow)) {
					append(component.string)
				}
				// closes the link pushed for the click event
				if (clickEvent != null)
					pop()
			}
		}
	}
}

/**
 * A newline follows every component, including the last, so two components give "a\nb\n".
 */
fun List<Component>.toAnnotatedString() = buildAnnotatedString {
	forEach {
		append(it.toAnnotatedString())
		append('\n')
	}
}

/**
 * Tooltip body of an item hover event: the item's tooltip lines as the game builds them.
 */
@Suppress("UnusedReceiverParameter")
@Composable
fun TooltipScope.showItemTooltip(event: HoverEvent.ShowItem) {
	// Builds the item from the event's data and renders the tooltip lines that
	// Screen.getTooltipFromItem returns for it, one per line.
	Text(Screen.getTooltipFromItem(mc, event.item().create()).toAnnotatedString())
}

/**
 * Tooltip body of an entity hover event; the same lines as [entityTooltipInfoTooltip].
 */
@Composable
fun TooltipScope.showEntityTooltip(event: HoverEvent.ShowEntity) = entityTooltipInfoTooltip(event.entity())

/**
 * Tooltip body for entity facts: the lines the game shows for them (name, type, id).
 */
@Suppress("UnusedReceiverParameter")
@Composable
fun TooltipScope.entityTooltipInfoTooltip(info: HoverEvent.EntityTooltipInfo) {
	Text(info.tooltipLines.toAnnotatedString())
}

/**
 * Returns false without doing anything when chat links are turned off. Otherwise it returns true
 * whether or not the user confirms. The default arguments read mc and its current screen at call
 * time.
 */
private fun clickUrlAction(minecraft: Minecraft = mc, screen: Screen? = mc.screen, uri: URI): Boolean {
	if (!minecraft.options.chatLinks().get()) return false
	// With the prompt option on, a confirm screen replaces the current one; otherwise the URI
	// opens at once.
	if (minecraft.options.chatLinksPrompt().get()) minecraft.setScreen(
		ConfirmLinkScreen(
			{
				if (it) Util.getPlatform().openUri(uri)
				// The earlier screen is restored whether the user accepted or declined.
				minecraft.setScreen(screen)
			},
			uri.toString(),
			false
		)
	)
	else Util.getPlatform().openUri(uri)
	return true
}
