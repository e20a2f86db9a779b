package moe.nortemex.ibukigourd.mod.waht.ecs

import kotlin.reflect.KClass

/**
 * ECS 世界：持有实体、系统与事件订阅。
 *
 * 实体按创建顺序保存（贪吃蛇的身体顺序依赖于此）。通过 [world] 构建。
 */
class World @PublishedApi internal constructor() {

	private val entityList = mutableListOf<Entity>()
	internal val systems = mutableListOf<System>()
	/**
	 * Keyed by exact event class and channel, so an event of a subclass does not reach handlers of
	 * its supertype.
	 */
	private val handlers = HashMap<Pair<KClass<*>, Channel>, MutableList<(Any) -> Unit>>()
	/**
	 * Ids count up from 0 in each world.
	 */
	private var nextId = 0L

	/** Length of one fixed step in seconds, set by [WorldBuilder.fixedStep]. */
	internal var fixedStep = 1f / 60f
	/**
	 * Time left over below one step, carried into the next update.
	 */
	private var accumulator = 0f

	/** All entities in creation order. */
	internal val entities: List<Entity> get() = entityList

	/**
	 * 查询拥有 [type] 组件的实体。
	 */
	fun query(type: KClass<out Component>): Query = Query(this).allRaw(type)

	/**
	 * 创建实体并立即加入世界。
	 */
	inline fun createEntity(block: EntityBuilder.() -> Unit): Entity = EntityBuilder(newEntity()).apply(block).entity

	/**
	 * 同 [createEntity]。
	 */
	inline fun entity(block: EntityBuilder.() -> Unit): Entity = createEntity(block)

	@PublishedApi
	internal fun newEntity(): Entity = Entity(EntityId(nextId++), this).also { entityList += it }

	/**
	 * 推进世界 [dt] 秒：累积的时间每满一个固定步长执行一次 fixedUpdate，随后每个系统执行一次 update。
	 */
	fun update(dt: Float) {
		// For example, fixedStep 0.12 and dt 0.3 run two fixed steps and carry 0.06 over.
		accumulator += dt
		// A long dt runs every step owed within this one call.
		while (accumulator >= fixedStep) {
			systems.forEach { it.fixedUpdate(this, fixedStep) }
			accumulator -= fixedStep
		}
		// After all fixed steps, each system's update runs once with the raw dt.
		systems.forEach { it.update(this, dt) }
	}

	/**
	 * 订阅 [channel] 上类型恰为 [T] 的事件。
	 *
	 * @return 用于取消订阅的句柄
	 */
	inline fun <reified T : Any> onEvent(
		channel: Channel = Channel.DEFAULT,
		noinline handler: (T) -> Unit,
	): Subscription = subscribe(T::class, channel) { handler(it as T) }

	@PublishedApi
	internal fun subscribe(type: KClass<*>, channel: Channel, handler: (Any) -> Unit): Subscription {
		val list = handlers.getOrPut(type to channel) { mutableListOf() }
		list += handler
		// Removes this exact wrapper, so cancelling twice does nothing more, and another
		// subscription of the same handler stays.
		return Subscription { list -= handler }
	}

	internal fun dispatch(event: Any, channel: Channel) {
		// A copy, so a handler may subscribe or cancel while the event is delivered.
		handlers[event::class to channel]?.toList()?.forEach { it(event) }
	}
}

/**
 * 向 [channel] 同步发送事件；只有订阅了 `event` 确切类型的处理器会收到。
 */
fun World.emit(event: Any, channel: Channel = Channel.DEFAULT) = dispatch(event, channel)

/**
 * [World] 的构造器。
 */
@EcsDsl
class WorldBuilder @PublishedApi internal constructor(
	@PublishedApi internal val world: World,
) {

	/**
	 * 设置固定步长（秒）。
	 */
	fun fixedStep(seconds: Float) {
		world.fixedStep = seconds
	}

	/**
	 * 注册一个系统；系统按注册顺序执行。
	 */
	inline fun system(block: SystemScope.() -> Unit) = addSystem(SystemScope().apply(block))

	@PublishedApi
	internal fun addSystem(scope: SystemScope) {
		// SystemScope's hooks are internal, so the adapter is built here rather than in the inline builder.
		world.systems += object : System {
			// A hook left unset makes that call do nothing.
			override fun onAdded(world: World) { scope.init?.invoke(world) }
			override fun update(world: World, dt: Float) { scope.update?.invoke(world, dt) }
			override fun fixedUpdate(world: World, dt: Float) { scope.fixedUpdate?.invoke(world, dt) }
		}
	}

	/**
	 * 创建实体。
	 */
	inline fun entity(block: EntityBuilder.() -> Unit): Entity = world.createEntity(block)
}

/**
 * 构建世界：执行 [block]，再依注册顺序调用每个系统的 onAdded。
 */
fun world(block: WorldBuilder.() -> Unit): World {
	val world = World()
	WorldBuilder(world).block()
	// onAdded runs only after the whole builder block, so onInit sees every entity and system
	// created in it.
	world.systems.forEach { it.onAdded(world) }
	return world
}
