package moe.nortemex.ibukigourd.mod.waht.ecs

/** 取消订阅的句柄 */
fun interface Subscription {
    /**
     * Returns the handle that ends the subscription it was obtained from.
     */
    fun cancel()
}
