package app.torberen.tv.presentation.receive

// Maps a grid index to the key of the item at that position.
internal class KeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Returned keys must be unique across items, or the grid throws.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}
