package moe.nortemex.ibukigourd.mod.waht.ecs

import kotlin.reflect.KClass

/**
 * ECS 实体：按组件类保存至多一个组件。
 *
 * @property id 实体唯一标识
 */
class Entity @PublishedApi internal constructor(
	val id: EntityId,
	private val world: World,
) {

	/**
	 * Keyed by the runtime class from add, so get with a supertype does not find a subclass
	 * component.
	 */
	private val components = HashMap<KClass<out Component>, Component>()
	/**
	 * A set, so a repeated name is kept once.
	 */
	private val tagSet = mutableSetOf<String>()

	/** The entity this one was created under by [child], or null. */
	var parent: Entity? = null
		/**
		 * Set only by child, right after the entity is created.
		 */
		private set

	/**
	 * 添加组件；同类组件已存在时被替换。
	 *
	 * @return [component] 本身
	 */
	fun <T : Component> add(component: T): T {
		components[component::class] = component
		return component
	}

	/**
	 * 取 [type] 类的组件，不存在时为 null。
	 */
	@Suppress("UNCHECKED_CAST")
	fun <T : Component> get(type: KClass<T>): T? = components[type] as T?

	/**
	 * 取 [T] 类的组件，不存在时为 null。
	 */
	inline fun <reified T : Component> get(): T? = get(T::class)

	/**
	 * 是否拥有 [type] 类的组件。
	 */
	fun has(type: KClass<out Component>): Boolean = type in components

	/**
	 * 追加标签名。
	 */
	fun tag(name: String) {
		tagSet += name
	}

	/**
	 * 追加多个标签名。
	 */
	fun tags(vararg names: String) {
		tagSet += names
	}

	/**
	 * 在同一世界中创建以本实体为父的子实体。
	 */
	fun child(block: EntityBuilder.() -> Unit): Entity = world.createEntity(block).also { it.parent = this }
}
