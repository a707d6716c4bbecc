/*
 * Saves "Dark" as the "theme_mode" preference string, the same entry that ThemeModeCollector reads
 * back for observers.
 */
package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.dataStore
import kotlinx.coroutines.CoroutineScope

internal class SetDarkThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // edit suspends until the change is persisted; whichever mode is written last wins.
        context.dataStore.edit { preferences ->
            preferences[stringPreferencesKey("theme_mode")] = "Dark"
        }
    }
}
