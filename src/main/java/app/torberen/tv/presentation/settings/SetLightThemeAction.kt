/*
 * Saves "Light" under the "theme_mode" preference key that the dark and system actions also
 * overwrite.
 */
package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.dataStore
import kotlinx.coroutines.CoroutineScope

internal class SetLightThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The write is atomic and finishes before invoke returns, so readers see either the old
        // mode or "Light".
        context.dataStore.edit { preferences ->
            preferences[stringPreferencesKey("theme_mode")] = "Light"
        }
    }
}
