/*
 * Collects at most one callback for each phase: calling onInit, onUpdate or onFixedUpdate again
 * replaces the earlier block, and any phase never set stays null.
 */
package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * DSL 接收者,收集 onInit / onUpdate / onFixedUpdate 回调。
 */
@EcsDsl
class SystemScope @PublishedApi internal constructor() {

    internal var init: ((World) -> Unit)? = null
    internal var update: ((World, Float) -> Unit)? = null
    internal var fixedUpdate: ((World, Float) -> Unit)? = null

    fun onInit(block: (World) -> Unit) { init = block }
    fun onUpdate(block: (World, Float) -> Unit) { update = block }
    fun onFixedUpdate(block: (World, Float) -> Unit) { fixedUpdate = block }
}
