/*
 * Saves "System" as the theme mode, which is also the value ThemeModeCollector reports when no
 * mode is stored.
 */
package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.dataStore
import kotlinx.coroutines.CoroutineScope

internal class SetSystemThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Writing it explicitly still replaces any earlier "Dark" or "Light" entry under the same
        // key.
        context.dataStore.edit { preferences ->
            preferences[stringPreferencesKey("theme_mode")] = "System"
        }
    }
}
