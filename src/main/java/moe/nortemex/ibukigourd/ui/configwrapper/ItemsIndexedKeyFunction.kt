package moe.nortemex.ibukigourd.ui.configwrapper

class ItemsIndexedKeyFunction<R>(
    private val key: (index: Int, item: R) -> Any,
    private val items: List<R>,
) : (Int) -> Any {
    /**
     * Resolves the item at index and passes both to key; the index must be within items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
