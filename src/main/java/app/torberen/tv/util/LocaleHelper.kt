package app.torberen.tv.util

import android.content.Context
import android.content.res.Configuration
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.SharedPrefsKeys
import app.torberen.core.data.local.dataStore
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object LocaleHelper {
    /** The stored language tag, or null for the system's language. */
    fun language(context: Context): String? =
        runBlocking { context.dataStore.data.first()[SharedPrefsKeys.LANGUAGE] }

    fun setLanguage(context: Context, tag: String?) = runBlocking {
        context.dataStore.edit { if (tag == null) it -= SharedPrefsKeys.LANGUAGE else it[SharedPrefsKeys.LANGUAGE] = tag }
    }

    /** Returns [context] in the stored language, or unchanged when none is stored. */
    fun wrap(context: Context): Context {
        val tag = language(context) ?: return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(config)
    }
}
