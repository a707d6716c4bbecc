package app.torberen.tv.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.torberen.core.data.local.dataStore
import app.torberen.core.domain.ThemeMode
import app.torberen.tv.R
import app.torberen.tv.util.LocaleHelper
import kotlinx.coroutines.launch

@Composable
fun SettingsScreen(onOpenLanguage: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val themeMode by produceState("System") {
        context.dataStore.data.collect(ThemeModeCollector { value = it })
    }
    // As in MainActivity, an unknown stored value reads as System.
    val current = ThemeMode.entries.find { it.name == themeMode } ?: ThemeMode.System
    val language = remember { LocaleHelper.language(context) }
    val version = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    val pieces = `ComposableSingletons$SettingsScreenKt`
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(vertical = 24.dp),
    ) {
        item(content = pieces.screenTitle)
        item(content = pieces.appearanceHeader)
        items(ThemeMode.entries) { mode ->
            val (label, action) = when (mode) {
                ThemeMode.System -> R.string.tv_settings_theme_system to SetSystemThemeAction(context)::invoke
                ThemeMode.Light -> R.string.tv_settings_theme_light to SetLightThemeAction(context)::invoke
                ThemeMode.Dark -> R.string.tv_settings_theme_dark to SetDarkThemeAction(context)::invoke
            }
            SettingsCard(onClick = { scope.launch { action(this) } }, selected = mode == current) {
                TitleValue(stringResource(label), if (mode == current) stringResource(R.string.tv_settings_selected) else "")
            }
        }
        item(content = pieces.languageHeader)
        item {
            SettingsCard(onClick = onOpenLanguage) {
                TitleValue(stringResource(R.string.tv_settings_language_title), language ?: stringResource(R.string.tv_language_system))
            }
        }
        item(content = pieces.installHeader)
        item { SettingsCard(onClick = { }, content = pieces.allowInstallsRow) }
        item(content = pieces.deviceHeader)
        item(content = pieces.deviceCard)
        item(content = pieces.projectHeader)
        item(content = pieces.projectCard)
        item(content = pieces.aboutHeader)
        item {
            SettingsCard(onClick = { }) { TitleValue(stringResource(R.string.tv_settings_version_title), version) }
        }
    }
}
