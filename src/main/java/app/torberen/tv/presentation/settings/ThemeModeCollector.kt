/*
 * Turns preference snapshots into theme mode strings, passing each snapshot's "theme_mode" entry
 * to the wrapped collector.
 */
package app.torberen.tv.presentation.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeModeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing entry maps to "System", so an empty snapshot emits "System".
        collector.emit(value[stringPreferencesKey("theme_mode")] ?: "System")
    }
}
