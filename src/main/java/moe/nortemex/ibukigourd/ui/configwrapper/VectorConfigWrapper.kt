/*
 * Six public editors, one per joml vector type, all delegate to the private generic editor and
 * pass it three pieces. Those are a function that splits a vector into an ordered list of
 * components, a builder that reads that list back by the same indices, and a number field of the
 * matching type. The generic editor reads the config as state and lays out one field per
 * component. On every edit it assigns a whole new vector to config.value and never mutates the old
 * one. The x, y, z labels limit a vector to three components.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.preset.DoubleField
import moe.nortemex.ibukigourd.ui.preset.FloatField
import moe.nortemex.ibukigourd.ui.preset.IntField
import moe.nortemex.nebula.config.Config
import org.joml.Vector2d
import org.joml.Vector2dc
import org.joml.Vector2f
import org.joml.Vector2fc
import org.joml.Vector2i
import org.joml.Vector2ic
import org.joml.Vector3d
import org.joml.Vector3dc
import org.joml.Vector3f
import org.joml.Vector3fc
import org.joml.Vector3i
import org.joml.Vector3ic

// A vector config as a row of one number field per component, labelled x, y, z; each edit writes a
// new vector built from the current components with the edited one replaced.
@Composable
private fun <V, N> VectorConfigWrapper(
	config: Config<V>,
	modifier: Modifier,
	horizontalArrangement: Arrangement.Horizontal,
	verticalAlignment: Alignment.Vertical,
	components: (V) -> List<N>,
	build: (List<N>) -> V,
	field: @Composable (N, (N) -> Unit, Modifier, @Composable TextFieldLabelScope.(String) -> Unit) -> Unit,
) {
	// Reading the config through a delegated state makes this row recompose when the stored vector
	// changes, so every field shows the current component.
	val value by config.asState()
	// The caller's modifier, arrangement and alignment go to the outer row; the number fields are
	// its content.
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		// The fields share the fixed entry size of a config row, split by 4 dp gaps.
		Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
			// The edit handler calls components(value) again when it runs instead of reusing
			// component, so it starts from the latest stored vector. Example: stored (1, 2, 3) and
			// y edited to 5 gives [1, 2, 3], then index 1 set to 5, giving [1, 5, 3] and
			// Vector3f(1, 5, 3).
			components(value).forEachIndexed { i, component ->
				val onChange = { it: N -> config.value = build(components(value).toMutableList().also { c -> c[i] = it }) }
				// Equal weights give each field the same width. The label comes from the
				// component's index into "xyz", so index 0 reads x; a fourth component would index
				// past the string.
				field(component, onChange, Modifier.weight(1f)) { Text("xyz"[i].toString()) }
			}
		}
	}
}

/**
 * Float fields. Index 0 maps to x and index 1 to y in both the splitter and the builder, which
 * must stay in the same order.
 */
@Composable
fun Vector2fConfigWrapper(
	config: Config<Vector2fc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y()) }, { Vector2f(it[0], it[1]) },
) { v, onChange, m, label -> FloatField(v, onChange, m, label = label) }

/**
 * IntField keeps the components whole numbers, matching Vector2i.
 */
@Composable
fun Vector2iConfigWrapper(
	config: Config<Vector2ic>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y()) }, { Vector2i(it[0], it[1]) },
) { v, onChange, m, label -> IntField(v, onChange, m, label = label) }

/**
 * Same layout as the float version, with DoubleField keeping double precision.
 */
@Composable
fun Vector2dConfigWrapper(
	config: Config<Vector2dc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y()) }, { Vector2d(it[0], it[1]) },
) { v, onChange, m, label -> DoubleField(v, onChange, m, label = label) }

/**
 * Three components, so the fields are labelled x, y and z.
 */
@Composable
fun Vector3fConfigWrapper(
	config: Config<Vector3fc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y(), it.z()) }, { Vector3f(it[0], it[1], it[2]) },
) { v, onChange, m, label -> FloatField(v, onChange, m, label = label) }

/**
 * Integer fields for a three-component integer vector.
 */
@Composable
fun Vector3iConfigWrapper(
	config: Config<Vector3ic>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y(), it.z()) }, { Vector3i(it[0], it[1], it[2]) },
) { v, onChange, m, label -> IntField(v, onChange, m, label = label) }

/**
 * Double fields for a three-component double vector.
 */
@Composable
fun Vector3dConfigWrapper(
	config: Config<Vector3dc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = VectorConfigWrapper(
	config, modifier, horizontalArrangement, verticalAlignment, { listOf(it.x(), it.y(), it.z()) }, { Vector3d(it[0], it[1], it[2]) },
) { v, onChange, m, label -> DoubleField(v, onChange, m, label = label) }
