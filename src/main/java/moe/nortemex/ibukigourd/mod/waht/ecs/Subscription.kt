package moe.nortemex.ibukigourd.mod.waht.ecs

/** 取消订阅的句柄 */
fun interface Subscription {
    /**
     * Ends the subscription that this handle was returned for.
     */
    fun cancel()
}
