package moe.nortemex.ibukigourd.ui.configwrapper

class ItemsIndexedContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {

    /**
     * Every row gets the same null content type; indexing still fails fast on an out-of-range
     * index.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
