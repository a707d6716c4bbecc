package app.torberen.tv.presentation.settings

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.torberen.tv.R
import app.torberen.tv.util.LocaleHelper

/** The languages the app ships strings for, by tag; null is the system's language. */
private val LANGUAGES = listOf(null to null, "en" to "English", "de" to "Deutsch")

@Composable
fun LanguageScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val current = remember { LocaleHelper.language(context) }
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(vertical = 24.dp),
    ) {
        item(content = `ComposableSingletons$LanguageScreenKt`.header)
        items(LANGUAGES) { (tag, name) ->
            SettingsCard(
                onClick = {
                    LocaleHelper.setLanguage(context, tag)
                    onBack()
                    (context as Activity).recreate()
                },
                selected = tag == current,
            ) { TitleValue(name ?: stringResource(R.string.tv_language_system), tag.orEmpty()) }
        }
    }
}
