package moe.nortemex.ibukigourd.ui.configwrapper

class ItemsIndexedContentType<R>(
    private val items: List<R>,
) : (Int) -> Any? {
    /**
     * Every index gives the same content type, so every row can reuse any other row's composition.
     */
    override fun invoke(index: Int): Any? {
        // Every item shares the default (null) content type.
        items[index]
        return null
    }
}
