package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.getDataStore
import kotlinx.coroutines.CoroutineScope

private class SetLightThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // edit suspends until the change is persisted; this key name must match the one
        // ThemeModeCollector reads.
        context.getDataStore().edit { preferences ->
            preferences[PreferencesKeys.stringKey("theme_mode")] = "Light"
        }
    }
}
