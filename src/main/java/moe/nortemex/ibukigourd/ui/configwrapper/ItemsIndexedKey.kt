package moe.nortemex.ibukigourd.ui.configwrapper

class ItemsIndexedKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    /**
     * Adapts an (index, item) key function to the index-only form a lazy list expects.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
