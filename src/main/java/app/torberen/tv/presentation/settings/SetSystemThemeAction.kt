package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.getDataStore
import kotlinx.coroutines.CoroutineScope

private class SetSystemThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The stored "System" matches the collector's fallback for an unset key, so both read the
        // same.
        context.getDataStore().edit { preferences ->
            preferences[PreferencesKeys.stringKey("theme_mode")] = "System"
        }
    }
}
