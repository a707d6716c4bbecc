package app.torberen.tv.presentation.settings

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.getDataStore
import kotlinx.coroutines.CoroutineScope

private class SetDarkThemeAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The collector passes the stored string through unchanged, so the "Dark" literal reaches
        // readers exactly as written.
        context.getDataStore().edit { preferences ->
            preferences[PreferencesKeys.stringKey("theme_mode")] = "Dark"
        }
    }
}
