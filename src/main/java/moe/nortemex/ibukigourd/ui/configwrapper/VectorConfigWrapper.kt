package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.preset.DoubleField
import moe.nortemex.ibukigourd.ui.preset.FloatField
import moe.nortemex.ibukigourd.ui.preset.IntField
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigNode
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

// A vector config as a row of one number field per component; each edit writes a new vector.
@Composable
private fun VectorRow(
	config: ConfigNode,
	modifier: Modifier,
	horizontalArrangement: Arrangement.Horizontal,
	verticalAlignment: Alignment.Vertical,
	fields: @Composable RowScope.() -> Unit,
) = ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
	Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(4.dp), Alignment.CenterVertically, content = fields)
}

@Composable
fun Vector2fConfigWrapper(
	config: Config<Vector2fc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		FloatField(value.x(), { config.value = Vector2f(it, value.y()) }, Modifier.weight(1f), label = { Text("x") })
		FloatField(value.y(), { config.value = Vector2f(value.x(), it) }, Modifier.weight(1f), label = { Text("y") })
	}
}

@Composable
fun Vector2iConfigWrapper(
	config: Config<Vector2ic>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		IntField(value.x(), { config.value = Vector2i(it, value.y()) }, Modifier.weight(1f), label = { Text("x") })
		IntField(value.y(), { config.value = Vector2i(value.x(), it) }, Modifier.weight(1f), label = { Text("y") })
	}
}

@Composable
fun Vector2dConfigWrapper(
	config: Config<Vector2dc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		DoubleField(value.x(), { config.value = Vector2d(it, value.y()) }, Modifier.weight(1f), label = { Text("x") })
		DoubleField(value.y(), { config.value = Vector2d(value.x(), it) }, Modifier.weight(1f), label = { Text("y") })
	}
}

@Composable
fun Vector3fConfigWrapper(
	config: Config<Vector3fc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		FloatField(value.x(), { config.value = Vector3f(it, value.y(), value.z()) }, Modifier.weight(1f), label = { Text("x") })
		FloatField(value.y(), { config.value = Vector3f(value.x(), it, value.z()) }, Modifier.weight(1f), label = { Text("y") })
		FloatField(value.z(), { config.value = Vector3f(value.x(), value.y(), it) }, Modifier.weight(1f), label = { Text("z") })
	}
}

@Composable
fun Vector3iConfigWrapper(
	config: Config<Vector3ic>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		IntField(value.x(), { config.value = Vector3i(it, value.y(), value.z()) }, Modifier.weight(1f), label = { Text("x") })
		IntField(value.y(), { config.value = Vector3i(value.x(), it, value.z()) }, Modifier.weight(1f), label = { Text("y") })
		IntField(value.z(), { config.value = Vector3i(value.x(), value.y(), it) }, Modifier.weight(1f), label = { Text("z") })
	}
}

@Composable
fun Vector3dConfigWrapper(
	config: Config<Vector3dc>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value by config.asState()
	VectorRow(config, modifier, horizontalArrangement, verticalAlignment) {
		DoubleField(value.x(), { config.value = Vector3d(it, value.y(), value.z()) }, Modifier.weight(1f), label = { Text("x") })
		DoubleField(value.y(), { config.value = Vector3d(value.x(), it, value.z()) }, Modifier.weight(1f), label = { Text("y") })
		DoubleField(value.z(), { config.value = Vector3d(value.x(), value.y(), it) }, Modifier.weight(1f), label = { Text("z") })
	}
}
