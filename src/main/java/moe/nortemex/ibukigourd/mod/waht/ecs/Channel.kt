package moe.nortemex.ibukigourd.mod.waht.ecs

/**
 * 命令通道标识。
 *
 * @property name 通道名称
 */
data class Channel(val name: String) {
    /**
     * Channels compare by name because this is a data class, so any Channel built with the same
     * name as another is equal to it; `Channel("")` equals DEFAULT.
     */
    companion object {
        /**
         * 默认通道。
         *
         * 等同于 `Channel("")`。
         */
        val DEFAULT = Channel("")
    }
}
