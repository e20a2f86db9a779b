package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * ECS DSL 标记注解。
 *
 * 防止不同 Builder 嵌套时把外层作用域的方法误暴露出来。
 */
@DslMarker
annotation class EcsDsl
