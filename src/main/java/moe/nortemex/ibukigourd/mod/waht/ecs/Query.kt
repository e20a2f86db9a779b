/*
 * Filters the world's entities down to those that carry every requested component type, with
 * generic shortcuts built on top. A Query collects types through allRaw, and each read call
 * re-runs the filter against world.entities, so nothing is cached. The query and forEach
 * extensions build a fresh Query on every call, for one to three types.
 */
package moe.nortemex.ibukigourd.mod.waht.ecs

import kotlin.reflect.KClass

/**
 * 实体查询：选出拥有全部所列组件类型的实体。
 *
 * 每次取结果时都按世界当前的实体（创建顺序）重新求值。
 */
class Query(private val world: World) {
    /**
     * Duplicate types are harmless, and an empty list matches every entity, because all() is true
     * when there are no elements.
     */
    private val types = mutableListOf<KClass<out Component>>()

    /** 追加必须拥有的组件类型。 */
    fun allRaw(vararg types: KClass<out Component>): Query {
        this.types += types
        return this
    }

    /** 匹配的实体。 */
    fun entities(): List<Entity> = world.entities.filter { e -> types.all { e.has(it) } }

    /** 匹配实体上 [type] 类的组件。 */
    fun <T : Component> componentsRaw(type: KClass<T>): List<T> = entities().mapNotNull { it.get(type) }

    /** 匹配实体上 [T] 类的组件。 */
    inline fun <reified T : Component> components(): List<T> = componentsRaw(T::class)

    /** 第一个匹配的实体，没有时为 null。 */
    fun firstOrNull(): Entity? = entities().firstOrNull()
}

/**
 * Distinct JVM names are needed because the three overloads erase to the same JVM signature.
 */
@JvmName("query1")
inline fun <reified A : Component> World.query(): Query = Query(this).allRaw(A::class)

@JvmName("query2")
inline fun <reified A : Component, reified B : Component> World.query(): Query = Query(this).allRaw(A::class, B::class)

@JvmName("query3")
inline fun <reified A : Component, reified B : Component, reified C : Component> World.query(): Query = Query(this).allRaw(A::class, B::class, C::class)

/** forEach<A> { e, a -> ... } */
inline fun <reified A : Component> World.forEach(block: (Entity, A) -> Unit) {
    // filter returns a new list, so the block may add or remove entities without disturbing this
    // loop.
    Query(this).allRaw(A::class).entities().forEach { e ->
        val a = e.get<A>() ?: return@forEach
        block(e, a)
    }
}

/** forEach<A, B> { e, a, b -> ... } */
inline fun <reified A : Component, reified B : Component> World.forEach(block: (Entity, A, B) -> Unit) {
    Query(this).allRaw(A::class, B::class).entities().forEach { e ->
        val a = e.get<A>() ?: return@forEach
        // Each null check uses return@forEach to skip only the current entity, so the block always
        // receives non-null components.
        val b = e.get<B>() ?: return@forEach
        block(e, a, b)
    }
}

/** forEach<A, B, C> { e, a, b, c -> ... } */
inline fun <reified A : Component, reified B : Component, reified C : Component> World.forEach(
    block: (Entity, A, B, C) -> Unit
) {
    Query(this).allRaw(A::class, B::class, C::class).entities().forEach { e ->
        val a = e.get<A>() ?: return@forEach
        val b = e.get<B>() ?: return@forEach
        val c = e.get<C>() ?: return@forEach
        block(e, a, b, c)
    }
}

/** 取第一个 component */
inline fun <reified T : Component> World.firstComponent(): T? =
    Query(this).allRaw(T::class).componentsRaw(T::class).firstOrNull()

/** 取所有匹配 component */
inline fun <reified T : Component> World.allComponents(): List<T> =
    Query(this).allRaw(T::class).componentsRaw(T::class)
