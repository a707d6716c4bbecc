package app.torberen.tv.presentation.manage

import app.torberen.core.domain.InstalledApp

// Maps a list index to the key of the item at that index.
class ItemKeyFunction(
    private val key: Function1<InstalledApp, Any>,
    private val items: List<InstalledApp>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException; the key is never null.
        return key.invoke(items[index])
    }
}
