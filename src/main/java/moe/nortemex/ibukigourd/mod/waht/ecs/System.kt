/*
 * Four world hooks, each with an empty default body.
 */
package moe.nortemex.ibukigourd.mod.waht.ecs

interface System {
    fun onAdded(world: World) {}
    fun onRemoved(world: World) {}
    fun update(world: World, dt: Float) {}
    fun fixedUpdate(world: World, dt: Float) {}
}
