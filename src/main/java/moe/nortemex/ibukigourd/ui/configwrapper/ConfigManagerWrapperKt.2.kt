package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.AutoHideVerticalScrollbar
import moe.nortemex.ibukigourd.ui.preset.Text

// Search bar with back and clear buttons above the scrollable list of matching nodes.
@Composable
private fun SearchPanelContent(
    onBack: () -> Unit,
    textFieldState: TextFieldState,
    searchFilter: MutableState<Set<ConfigNode>>,
    searchResults: MutableState<Set<ConfigNode>>
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) { CloseIcon() }

            // Weight gives the field all width left between the buttons, so it widens when the
            // clear button disappears.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint is drawn only while the field is empty. It comes first in the Box,
                    // so the text field draws over it at the same start alignment.
                    if (textFieldState.text.isEmpty()) {
                        val text = IGLang.misc.search
                        Text(
                            text,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    BasicTextField(
                        state = textFieldState,
                        lineLimits = TextFieldLineLimits.SingleLine,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                    )
                }
            }
            if (textFieldState.text.isNotEmpty())
                // Replacing the whole range with an empty string clears the field in one edit.
                // That brings back the placeholder and removes this button.
                IconButton(onClick = { textFieldState.edit { replace(0, length, "") } }) {
                    DeleteIcon()
                }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .4f))

        Spacer(Modifier.height(8.dp))

        // Weight lets the results fill the height left after the search row, divider and spacer.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            val scrollState = rememberScrollState()
            // The current filter set reaches everything composed inside through localSearchFilter.
            // Reading .value here recomposes this scope whenever the set is replaced.
            CompositionLocalProvider(localSearchFilter provides searchFilter.value) {
                SearchResultsContent(scrollState, searchResults)
            }
            // This shares scrollState with the results, so the scrollbar follows their scrolling.
            // It is drawn last so it sits on top at the right edge.
            AutoHideVerticalScrollbar(
                scrollState,
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
            )
        }
    }
}
