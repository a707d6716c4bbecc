package app.torberen.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.torberen.tv.presentation.manage.ManageScreen
import app.torberen.tv.presentation.receive.ReceiveScreen
import app.torberen.tv.presentation.settings.LanguageScreen
import app.torberen.tv.presentation.settings.SettingsScreen

private enum class Destination { Install, Manage, Settings, Language }

@Composable
fun TvApp() {
    var destination by rememberSaveable { mutableStateOf(Destination.Install) }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                listOf(
                    Destination.Install to R.string.tv_nav_install,
                    Destination.Manage to R.string.tv_nav_manage,
                    Destination.Settings to R.string.tv_nav_settings,
                ).forEach { (target, label) ->
                    Button(onClick = { destination = target }) { Text(stringResource(label)) }
                }
            }
            when (destination) {
                Destination.Install -> ReceiveScreen()
                Destination.Manage -> ManageScreen()
                Destination.Settings -> SettingsScreen(onOpenLanguage = { destination = Destination.Language })
                Destination.Language -> LanguageScreen(onBack = { destination = Destination.Settings })
            }
        }
    }
}
