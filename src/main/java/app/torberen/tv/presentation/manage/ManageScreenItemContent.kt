/*
 * Draws one list row by index, flagging it focused when its package name matches the shared
 * focused app, which the row's focus callback sets.
 */
package app.torberen.tv.presentation.manage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.torberen.core.domain.InstalledApp

class ManageScreenItemContent(
    private val items: List<InstalledApp>,
    private val focusedApp: MutableState<InstalledApp?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val app = items[index]
        val isFocused = focusedApp.value?.packageName == app.packageName
        // Kept per app so recompositions reuse one callback.
        val onFocused = remember(app) { FocusAppAction(app, focusedApp) }
        AppListRow(app, isFocused, onFocused)
    }
}
