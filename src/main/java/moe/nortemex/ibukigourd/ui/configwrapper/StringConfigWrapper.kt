/*
 * Builds the settings editors for string configs: a single string, a list of strings, a
 * string-to-string map and a list of string pairs. The single-string row keeps an inline field and
 * the config in step through two effects. One pulls outside changes into the field and the other
 * pushes typed text out. Its dialog edits a private draft that reaches the config only on confirm.
 * The collection editors pass ListConfigWrapper or MapConfigWrapper a starting entry, per-entry
 * editors built on ExpandableStringContentEditor, and labels and headers. The remaining members
 * render language components as labels, several of them choosing a tooltip from the component's
 * hover event.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.compress
import moe.nortemex.ibukigourd.ui.icon.defaults.editNote
import moe.nortemex.ibukigourd.ui.icon.defaults.expand
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.preset.entityTooltipInfoTooltip
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import moe.nortemex.ibukigourd.ui.preset.onTextLayoutDefault
import moe.nortemex.ibukigourd.ui.preset.showEntityTooltip
import moe.nortemex.ibukigourd.ui.preset.showItemTooltip
import moe.nortemex.ibukigourd.ui.preset.state.rememberTextFieldState
import moe.nortemex.ibukigourd.ui.preset.toAnnotatedString
import moe.nortemex.ibukigourd.ui.util.Keyed
import moe.nortemex.ibukigourd.ui.util.copyValue
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigMap
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent

/**
 * A string config as a row: an inline field that writes as it is typed, and an edit button that
 * opens a larger editor in a dialog.
 */
@Composable
fun StringConfigWrapper(
	config: Config<String>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// Delegated state, so the row and the dialog recompose whenever the config's value changes,
	// whether from typing, a reset or a confirmed dialog.
	val value by config.asState()
	// Remembered outside ConfigRowWrapper's content, so the dialog below is composed next to the
	// row rather than inside it.
	var showDialog by remember { mutableStateOf(false) }
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		// This is the Compose text state, not the preset one imported from ui.preset.state; value
		// only seeds the first text, and later outside changes arrive through the effect below.
		val textFieldState = androidx.compose.foundation.text.input.rememberTextFieldState(value)
		// Outside changes (reset, the dialog) replace the text; typing writes back to the config.
		LaunchedEffect(value) { if (textFieldState.text.toString() != value) textFieldState.setTextAndPlaceCursorAtEnd(value) }
		// Keyed on the text, so every edit restarts this effect and writes the whole text to the
		// config. That write changes value, which restarts the effect above, but its equality
		// check then finds text and value equal and does nothing. For example, typing "ab" after
		// "a" stores "ab", value becomes "ab", and the field is left alone, so the cursor does not
		// jump to the end.
		LaunchedEffect(textFieldState.text) { stringConfigWrapperSync(config, textFieldState) }
		// Only the width is fixed: the outlined field's label needs more height than other entries.
		Row(Modifier.width(ConfigRowWrapper.entrySize.width), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			// Weight 1f gives the field whatever width the icon button leaves inside the
			// fixed-width row; SingleLine keeps it at one line.
			OutlinedTextField(
				textFieldState,
				Modifier.weight(1f),
				label = { Text("String") },
				lineLimits = TextFieldLineLimits.SingleLine,
			)
			// The button only raises the flag; the dialog reads the config's value at the moment
			// it is first composed.
			IconButton({ showDialog = true }) {
				Icon(Icons.editNote, IGLang.misc.edit.string)
			}
		}
	}
	// The dialog exists only while the flag is set; leaving composition drops the remembered
	// draft, so each opening starts again from the current value.
	if (showDialog) {
		// Remember has no key, so a config change while the dialog is open does not reach the
		// draft; confirming would then overwrite it with the draft.
		var draft by remember { mutableStateOf(value) }
		// Dismissing or pressing cancel only clears the flag and leaves the config untouched; only
		// the confirm button writes.
		AlertDialog(
			onDismissRequest = { showDialog = false },
			confirmButton = {
				TextButton({
					// The write changes value, which the row's first effect then copies into the
					// inline field.
					config.value = draft
					showDialog = false
				}) { confirmButtonText() }
			},
			dismissButton = { TextButton({ showDialog = false }) { cancelButtonText() } },
			title = { Text(InlineStyleText(config.translateText.string)) },
			text = { Row { ExpandableStringContentEditor(draft, label = stringConfigContentLabel) { draft = it } } },
		)
	}
}

/**
 * A text field that fills the row; its trailing button switches between one line and several.
 * [label] gets the current text.
 */
@Composable
fun RowScope.ExpandableStringContentEditor(
	value: String,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	onValueChange: (String) -> Unit,
) {
	// Each editor starts as a single line, and its flag is local to that editor instance.
	var expanded by remember { mutableStateOf(false) }
	// The state is remembered outside key(expanded), so rebuilding the field on a switch keeps the
	// same text, and each edit is reported through onValueChange.
	val state = rememberTextFieldState(value, onValueChange = onValueChange)
	// A live field keeps its first line limits, so it is built anew (same text state) on each switch.
	key(expanded) {
		// The label wrapper passes the live text to label, so a label can react to what is typed;
		// the map key label uses it to name a duplicate key.
		OutlinedTextField(
			state,
			Modifier.weight(1f),
			label = label?.let { { it(state.text.toString()) } },
			trailingIcon = {
				IconButton({ expanded = !expanded }) {
					// The icon shows the action the button performs: compress while expanded,
					// expand while on one line. It has no content description.
					Icon(if (expanded) Icons.compress else Icons.expand, null)
				}
			},
			lineLimits = if (expanded) TextFieldLineLimits.MultiLine(1, 8) else TextFieldLineLimits.SingleLine,
		)
	}
}

/** A list of strings: reorder, add, remove and edit each string in the dialog. */
@Composable
fun StringListConfigWrapper(config: ConfigList<String>, modifier: Modifier = Modifier) {
	// Passes an empty string for new entries, stringContentEditor for each entry, confirm, cancel
	// and add labels, and a header with one weighted column titled with the content text.
	ListConfigWrapper(
		config, { "" }, stringContentEditor, { ConfirmButtonLabel() }, { CancelButtonLabel() }, addText, modifier,
		header = { ListConfigWrapperDefaults.EditDialogContentHeader { Box(Modifier.weight(1f)) { Text(IGLang.misc.content) } } },
	)
}

/** A map of strings: like the list, with a key field (warned when the key is taken twice) and a value field. */
@Composable
fun StringMapConfigWrapper(config: ConfigMap<String, String>, modifier: Modifier = Modifier) {
	// The key editor receives isDuplicate from MapConfigWrapper and forwards it, together with the
	// typed key, to mapKeyLabel. The value editor uses configWrapperLabel.
	MapConfigWrapper(
		config, { "" },
		{ key, isDuplicate, onKeyChange -> ExpandableStringContentEditor(key, label = { mapKeyLabel(isDuplicate, it) }, onValueChange = onKeyChange) },
		{ value, onValueChange -> ExpandableStringContentEditor(value, label = configWrapperLabel, onValueChange = onValueChange) },
		mapConfirmText, mapCancelText, { miscAddText() }, modifier,
		header = { MapConfigWrapperDefaults.EditDialogContentHeader(keyHeader = mapKeyText, valueHeader = configWrapperText) },
	)
}

/** A list of string pairs: each entry has a field for its first and its second string. */
@Composable
fun StringPairListConfigWrapper(config: ConfigList<Pair<String, String>>, modifier: Modifier = Modifier) {
	// Each editor change rebuilds the pair with copy, replacing one side only, and wraps it with
	// keyed.copyValue so the entry keeps its key. For example, editing the first field of ("a",
	// "b") to "ax" reports ("ax", "b"). The entryText below shows that entry as "ax=b".
	ListConfigWrapper(
		config, { "" to "" },
		{ keyed, onValueChange ->
			ExpandableStringContentEditor(keyed.value.first, label = { configWrapperPairFirstText(it) }) { onValueChange(keyed.copyValue(keyed.value.copy(first = it))) }
			// Uses the same column spacing as the header's spacer, so both fields line up under
			// their column titles.
			Spacer(Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))
			ExpandableStringContentEditor(keyed.value.second, label = pairSecondLabel) { onValueChange(keyed.copyValue(keyed.value.copy(second = it))) }
		},
		pairConfirmText, pairCancelText, pairAddText, modifier,
		header = {
			ListConfigWrapperDefaults.EditDialogContentHeader {
				// Both header boxes take weight 1f, matching the two weighted fields of each
				// entry.
				Box(Modifier.weight(1f)) { configWrapperPairFirstText() }
				Spacer(Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))
				Box(Modifier.weight(1f)) { configWrapperPairSecondText() }
			}
		},
		entryText = { "${it.first}=${it.second}" },
	)
}

// Button texts of the confirm and cancel text buttons.

@Composable
private fun RowScope.ConfirmButtonLabel() {
    // Used by StringListConfigWrapper for its confirm button.
    Text(IGLang.misc.confirm)
}

@Composable
private fun RowScope.CancelButtonLabel() {
    Text(IGLang.misc.cancel)
}

/**
 * Text field label for a string config: shows the translated "content" text,
 * with a tooltip when the text carries a hover event.
 */
internal val stringConfigContentLabel: @Composable TextFieldLabelScope.(String) -> Unit = {
	Text(IGLang.misc.content)
}

/**
 * Runs inside the row's text-keyed LaunchedEffect; it stores the field's whole text as it stands,
 * with no check, so an emptied field stores an empty string.
 */
internal suspend fun stringConfigWrapperSync(config: Config<String>, textFieldState: TextFieldState) {
	config.value = textFieldState.text.toString()
}

/**
 * Used only by the single-string dialog's confirm button; cancelButtonText below serves its
 * dismiss button.
 */
@Composable
private fun RowScope.confirmButtonText() {
    Text(IGLang.misc.confirm)
}

@Composable
private fun RowScope.cancelButtonText() {
    Text(IGLang.misc.cancel)
}

/**
 * Public add-button label, passed to ListConfigWrapper by StringListConfigWrapper.
 */
val addText: @Composable () -> Unit = {
    Text(IGLang.misc.add)
}

// Edits the keyed string and reports a copy of the key with the new value
val stringContentEditor: @Composable RowScope.(Keyed<String>, (Keyed<String>) -> Unit) -> Unit = { keyed, onValueChange ->
    ExpandableStringContentEditor(keyed.value) {
        // No label is passed, so list entry fields show none; every keystroke reports a fresh
        // Keyed with the same key.
        onValueChange(keyed.copyValue(it))
    }
}

    /**
     * Header of the map's key column.
     */
    private val mapKeyText: @Composable BoxScope.() -> Unit = @Composable {
        // Column header shown above the map's key fields, built from the same component that
        // labels a key field when the key is not duplicated.
        val mapKey = IGLang.configWrapper.mapKey
        // Remembered once, so the layout callback stays the same object across recompositions.
        val onTextLayout1 = remember { onTextLayoutDefault }
        val textStyle = LocalTextStyle.current
        // Converts the chat component, including its styling, into text Compose can draw.
        val annotatedText = mapKey.toAnnotatedString()
        // The hover event of the component decides which tooltip is attached to the text
        val hoverEventModifier = mapKey.style.hoverEvent?.let { event ->
            when (event) {
                is HoverEvent.ShowText -> Modifier.plainTooltip(text = InlineStyleText(text = event.value().string))
                is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemTooltip(event) }
                is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityTooltip(event) }
                is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipInfoTooltip(event) }
                else -> Modifier
            }
        } ?: Modifier
        // Draws the converted text with the surrounding LocalTextStyle and the tooltip modifier
        // chosen above, or a plain Modifier when there is no hover event.
        Text(
            text = annotatedText, modifier = hoverEventModifier, onTextLayout = onTextLayout1, style = textStyle
        )
    }

// Label of the map key text field: warns when the entered key already exists
@Composable
private fun TextFieldLabelScope.mapKeyLabel(isDuplicate: Boolean, newKey: String) {
    // isDuplicate comes from MapConfigWrapper. When it is set, the label is built from the typed
    // key, so typing "foo" when "foo" already exists shows the key-exists message for "foo".
    if (isDuplicate) {
        val component = IGLang.configWrapper.keyExists(newKey)
        Text(
            text = component.toAnnotatedString(),
            modifier = component.style.hoverEvent.let {
                // A missing hover event gives a plain Modifier; otherwise the event's subtype
                // chooses the tooltip, and any other subtype gets none.
                if (it == null) Modifier
                else when (it) {
                    is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(it.value.string))
                    is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemTooltip(it) }
                    is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityTooltip(it) }
                    is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipInfoTooltip(it) }
                    else -> Modifier
                }
            }
        )
    } else {
        // Without a duplicate, the label is the plain map key text, the same one used for the key
        // column header.
        val component = IGLang.configWrapper.mapKey
        Text(
            text = component.toAnnotatedString(),
            modifier = component.style.hoverEvent.let {
                if (it == null) Modifier
                else when (it) {
                    is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(it.value.string))
                    is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemTooltip(it) }
                    is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityTooltip(it) }
                    is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipInfoTooltip(it) }
                    else -> Modifier
                }
            }
        )
    }
}

/**
 * Header of the map's value column. Every Text parameter is spelled out at its default here, so
 * changing one local changes only that aspect of the header.
 */
val configWrapperText: @Composable BoxScope.() -> Unit = @Composable {
    // Cast to Component so the hover event and annotated-string conversion below can be used on
    // it.
    val it = IGLang.configWrapper.mapValue as Component
    val modifier: Modifier = Modifier
    val color: Color = Color.Unspecified
    val style: TextStyle? = null
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent: Map<String, InlineTextContent> = emptyMap()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { onTextLayoutDefault }
    // style is always null here, so the text always takes the surrounding LocalTextStyle.
    val overriddenStyle = style ?: LocalTextStyle.current
    val styledText = it.toAnnotatedString()
    val hoverEvent = it.style.hoverEvent
    // The component's hover event decides which tooltip the text gets
    val hoverModifier =
        hoverEvent?.let {
            // The when tests the outer hoverEvent value, which is smart-cast in each branch, not
            // the let parameter.
            when (hoverEvent) {
                is HoverEvent.ShowText -> {
                    modifier.plainTooltip(
                        InlineStyleText(
                            hoverEvent.value().string
                        )
                    )
                }

                is HoverEvent.ShowItem -> {
                    modifier.plainTooltip { showItemTooltip(hoverEvent) }
                }

                is HoverEvent.ShowEntity -> {
                    modifier.plainTooltip { showEntityTooltip(hoverEvent) }
                }

                is HoverEvent.EntityTooltipInfo -> {
                    modifier.plainTooltip { entityTooltipInfoTooltip(hoverEvent) }
                }

                else -> {
                    // Hover events of any other kind leave the text without a tooltip.
                    modifier
                }
            }
        } ?: modifier
    // Forwards every local above; only the text, modifier, layout callback and resolved style
    // differ from what a bare call would give.
    Text(
        text = styledText,
        modifier = hoverModifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = overriddenStyle
    )
}

/**
 * Label of each map value field. The typed value passed in is not used; the label always shows the
 * same map value text as the column header.
 */
val configWrapperLabel: @Composable TextFieldLabelScope.(it: String) -> Unit = @Composable {
    // Shadows the lambda's String parameter, so every later use of it refers to the component.
    val it: Component = IGLang.configWrapper.mapValue as Component
    val modifier: Modifier = Modifier
    val color: Color = Color.Unspecified
    val style: TextStyle? = null
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent: Map<String, InlineTextContent> = emptyMap()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { onTextLayoutDefault }
    // style is null, so the label takes LocalTextStyle, which inside a text field label is the
    // label style the field provides.
    val overriddenStyle = style ?: LocalTextStyle.current
    val styledText = it.toAnnotatedString()
    val hoverEvent = it.style.hoverEvent
    // The component's hover event decides which tooltip the text gets
    val hoverModifier =
        hoverEvent?.let {
            // Branches on the smart-cast outer hoverEvent; a ShowText event becomes a plain
            // tooltip of its text.
            when (hoverEvent) {
                is HoverEvent.ShowText -> {
                    modifier.plainTooltip(
                        InlineStyleText(
                            hoverEvent.value().string
                        )
                    )
                }

                is HoverEvent.ShowItem -> {
                    modifier.plainTooltip { showItemTooltip(hoverEvent) }
                }

                is HoverEvent.ShowEntity -> {
                    modifier.plainTooltip { showEntityTooltip(hoverEvent) }
                }

                is HoverEvent.EntityTooltipInfo -> {
                    modifier.plainTooltip { entityTooltipInfoTooltip(hoverEvent) }
                }

                else -> {
                    // Other hover event kinds give no tooltip.
                    modifier
                }
            }
        } ?: modifier
    // Draws the component's annotated text with the tooltip modifier and all the spelled-out
    // defaults above.
    Text(
        text = styledText,
        modifier = hoverModifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = overriddenStyle
    )
}

// Button labels of the string config wrapper; the preset Text adds a tooltip
// when the component carries a hover event.

private val mapConfirmText: @Composable RowScope.() -> Unit = {
    val component: Component = IGLang.misc.confirm
    val modifier: Modifier = Modifier
    val color = Color.Unspecified
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent = emptyMap<String, InlineTextContent>()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { {} }
    val style: TextStyle = LocalTextStyle.current
    Text(
        component = component,
        modifier = modifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * Same shape as mapConfirmText with the cancel text; the remembered no-op layout callback keeps
 * one instance across recompositions. Both are passed to MapConfigWrapper.
 */
private val mapCancelText: @Composable RowScope.() -> Unit = {
    val component: Component = IGLang.misc.cancel
    val modifier: Modifier = Modifier
    val color = Color.Unspecified
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent = emptyMap<String, InlineTextContent>()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { {} }
    val style: TextStyle = LocalTextStyle.current
    Text(
        component = component,
        modifier = modifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * Add label for the map editor, wrapped in a lambda at the call site because MapConfigWrapper
 * takes a composable function.
 */
@Composable
private fun miscAddText() {
    Text(IGLang.misc.add)
}

/**
 * Title of the first column in the pair list's dialog header.
 */
@Composable
private fun BoxScope.configWrapperPairFirstText() {
    Text(IGLang.configWrapper.pairFirst)
}

/**
 * Title of the second column. pairSecond is cast to Component to reach its hover event, and its
 * layout callback is a no-op.
 */
@Composable
private fun BoxScope.configWrapperPairSecondText() {
    Text(
        text = (IGLang.configWrapper.pairSecond as Component).toAnnotatedString(), modifier =
        when (val event = (IGLang.configWrapper.pairSecond as Component).style.hoverEvent) {
            is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(event.value().string))

            is HoverEvent.ShowItem -> Modifier.plainTooltip {
                // ShowItem events render the item's tooltip inside the plain tooltip.
                showItemTooltip(event)
            }

            is HoverEvent.ShowEntity -> Modifier.plainTooltip {
                showEntityTooltip(event)
            }

            is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip {
                entityTooltipInfoTooltip(event)
            }

            else -> Modifier
        }, onTextLayout = {}
    )
}

/**
 * Label of each pair's first field. The typed text it is given is not used, so the label stays the
 * first-column title whatever is typed.
 */
@Composable
private fun TextFieldLabelScope.configWrapperPairFirstText(it: String) {
    Text(
        text = (IGLang.configWrapper.pairFirst as Component).toAnnotatedString(), modifier =
        when (val event = (IGLang.configWrapper.pairFirst as Component).style.hoverEvent) {
            is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(event.value().string))

            is HoverEvent.ShowItem -> Modifier.plainTooltip {
                // Same choice of tooltip by hover event kind as the second-column header, with no
                // tooltip for other kinds.
                showItemTooltip(event)
            }

            is HoverEvent.ShowEntity -> Modifier.plainTooltip {
                showEntityTooltip(event)
            }

            is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip {
                entityTooltipInfoTooltip(event)
            }

            else -> Modifier
        }, onTextLayout = {}
    )
}

// Composable lambdas of StringConfigWrapper: a configuration label and a confirm button text,
// each rendered as a Text that shows a tooltip when the component carries a hover event.
private val pairSecondLabel: @Composable TextFieldLabelScope.(String) -> Unit = {
    Text(IGLang.configWrapper.pairSecond as Component)
}

/**
 * Confirm label of the pair list dialog, passed to ListConfigWrapper with pairCancelText and
 * pairAddText below.
 */
private val pairConfirmText: @Composable RowScope.() -> Unit = {
    Text(IGLang.misc.confirm)
}

// Label of the cancel button
private val pairCancelText: @Composable RowScope.() -> Unit = {
	Text(IGLang.misc.cancel)
}

// Label of the add button
private val pairAddText: @Composable () -> Unit = {
	Text(IGLang.misc.add)
}
