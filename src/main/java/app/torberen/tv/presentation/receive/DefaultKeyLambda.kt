package app.torberen.tv.presentation.receive

// Default key selector: every item gets a null key.
internal object DefaultKeyLambda : (Any?) -> Any? {
    /**
     * A null key makes the grid fall back to position-based identity.
     */
    override fun invoke(item: Any?): Any? = null
}
