package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * [Entity] 的构造器。
 *
 * 在 DSL 闭包作用域内直接持有目标 [Entity] 的引用，写入直接作用于该实体。
 */
@EcsDsl
class EntityBuilder @PublishedApi internal constructor(
	private val target: Entity,
) {

	/**
	 * 将组件添加到当前实体。
	 */
	operator fun Component.unaryPlus() {
		// This writes straight into the target entity with no buffering, so the component is
		// attached as soon as this runs inside the block.
		target.add(this)
	}

	/**
	 * 将指定组件添加到当前实体。
	 *
	 * @param component 要添加的组件实例
	 * @return 实体添加后返回的组件实例
	 */
	fun <T : Component> add(component: T): T {
		// Returns the result of Entity.add, so callers keep that returned value.
		return target.add(component)
	}

	/**
	 * 为当前实体追加标签名。
	 */
	fun tag(name: String) {
		target.tag(name)
	}

	/**
	 * 为当前实体追加多个标签名。
	 */
	fun tags(vararg names: String) {
		// The spread operator forwards the vararg names to Entity.tags unchanged.
		target.tags(*names)
	}

	/**
	 * 在当前实体下创建子实体。
	 *
	 * @return 新创建的子实体
	 */
	fun child(block: EntityBuilder.() -> Unit): Entity = target.child(block)

	/**
	 * 返回当前正在构造的实体。
	 */
	val entity: Entity get() = target
}
