/*
 * Chooses between the filled and outlined Material 3 text-field looks, each constant returning
 * that family's default shape, colors and content padding so a number field can ask its style
 * instead of branching on it.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

enum class NumberFieldStyle {
	Default {
		@Composable
		override fun defaultShape(): Shape =
			TextFieldDefaults.shape

		@Composable
		override fun defaultTextFieldColors(): TextFieldColors =
			TextFieldDefaults.colors()

		@Composable
		override fun contentPadding(label: Boolean): PaddingValues =
			if (label) TextFieldDefaults.contentPaddingWithLabel()
			else TextFieldDefaults.contentPaddingWithoutLabel()

	},

	Outlined {
		@Composable
		override fun defaultShape(): Shape =
			OutlinedTextFieldDefaults.shape

		@Composable
		override fun defaultTextFieldColors(): TextFieldColors =
			OutlinedTextFieldDefaults.colors()

		// Outlined padding ignores the label flag, so true and false give the same padding.
		@Composable
		override fun contentPadding(label: Boolean): PaddingValues =
			OutlinedTextFieldDefaults.contentPadding()

	};

	@Composable
	abstract fun defaultShape(): Shape

	@Composable
	abstract fun defaultTextFieldColors(): TextFieldColors

	@Composable
	abstract fun contentPadding(label: Boolean): PaddingValues
}
