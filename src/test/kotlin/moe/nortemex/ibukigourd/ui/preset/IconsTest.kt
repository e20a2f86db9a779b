/*
 * Checks the icon set. The path data of each listed icon differs from that of every other, so no
 * two icons draw the same shape. Each alias is the same object as its main name.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.ui.graphics.vector.VectorPath
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.*
import moe.nortemex.ibukigourd.ui.icon.filled.darkMode as filledDarkMode
import moe.nortemex.ibukigourd.ui.icon.filled.lightMode as filledLightMode
import moe.nortemex.ibukigourd.ui.icon.filled.Settings as filledSettings
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class IconsTest {
	@Test
	fun placeholderIconsAreDistinctAndAliasesPointAtTheirIcon() {
		val icons = with(Icons) {
			listOf(
				Palette, delete, contentCut, contentCopy, contentPaste, menu, darkMode, lightMode, Settings, sun,
				moon_stars, auto_configuration, sparkling, device_alert, add, arrowBack, close, compress, expand,
				keyboardArrowDown, DragIndicator, SelectAll, EditNote, Search, KeyboardAlt,
				Icons.Filled.filledDarkMode, Icons.Filled.filledLightMode, Icons.Filled.filledSettings,
			)
		}
		// An icon's shape is the list of its root paths' pathData. The set is as large as the list
		// only when no two icons share a shape.
		val shapes = icons.map { icon -> (0 until icon.root.size).map { (icon.root[it] as VectorPath).pathData } }
		assertEquals(icons.size, shapes.toSet().size)
		assertSame(Icons.DragIndicator, Icons.dragHandle)
		assertSame(Icons.SelectAll, Icons.selectAll)
		assertSame(Icons.EditNote, Icons.editNote)
		assertSame(Icons.Search, Icons.search)
		assertSame(Icons.add, Icons.Add)
	}
}
