package app.torberen.tv.presentation.manage

import app.torberen.core.domain.InstalledApp

// Maps a list index to the content type of the item at that index.
class ItemContentTypeFunction(
    private val contentType: Function1<InstalledApp, Any?>,
    private val items: List<InstalledApp>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; unlike the key, this may be
        // null.
        return contentType.invoke(items[index])
    }
}
