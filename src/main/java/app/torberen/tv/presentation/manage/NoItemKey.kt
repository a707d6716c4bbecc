/*
 * A key function that gives every item a null key.
 */
package app.torberen.tv.presentation.manage

object NoItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
