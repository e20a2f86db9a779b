package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * 实体唯一标识。
 *
 * @property value 底层 Long 值
 */
@JvmInline
value class EntityId(val value: Long) {
	/**
	 * For example, EntityId(42) prints as "Entity(42)".
	 */
	override fun toString(): String = "Entity($value)"
}
