package app.torberen.tv.presentation.receive

// Maps a grid index to the content type of the item at that position.
internal class ContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Items with equal content types can reuse each other's composed layouts.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
