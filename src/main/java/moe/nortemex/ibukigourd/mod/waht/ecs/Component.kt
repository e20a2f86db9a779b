package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * ECS 组件接口。
 *
 * 挂载到 [Entity] 上的数据对象实现此接口。
 *
 * @see Entity
 */
interface Component
