package app.torberen.tv.presentation.receive

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import app.torberen.core.domain.ApkFile

// Grid cell content for the local files list: one wide APK entry per item.
internal class ItemContent(
    private val items: List<ApkFile>,
    private val onApkClick: (ApkFile) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        val file = items[index]
        // The click reports the file read here, captured at composition, not a later lookup by
        // index.
        ApkWideItem(
            file = file,
            onClick = { onApkClick(file) }
        )
    }
}
