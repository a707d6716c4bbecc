/*
 * Hosts the TV app's Compose UI, driven by two values from the preferences DataStore: the theme
 * name and the onboarding flag. The theme string becomes a ThemeMode for UniversalInstallerTheme.
 * The onboarding flag then picks the screen: the splash while the flag is still loading,
 * onboarding while it is false, and the main app once it is true. Finishing onboarding writes the
 * flag, and the flow re-emits to switch to the app. TvReceiver is started when the app branch
 * first shows and stopped in onDestroy.
 */
package app.torberen.tv

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.torberen.core.data.local.SharedPrefsKeys
import app.torberen.core.data.local.dataStore
import app.torberen.core.domain.ThemeMode
import app.torberen.core.presentation.onboarding.OnboardingScreen
import app.torberen.core.receiver.TvReceiver
import app.torberen.tv.presentation.splash.SplashScreen
import app.torberen.tv.ui.theme.UniversalInstallerTheme
import app.torberen.tv.util.LocaleHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    /**
     * The base context is wrapped before the activity uses it, so its resources come from the
     * context that LocaleHelper.wrap returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until DataStore emits, and whenever no theme is stored, mode is "System".
            val mode = dataStore.data
                .map { it[stringPreferencesKey("theme_mode")] ?: "System" }
                .collectAsState("System").value

            // Any stored string that matches no ThemeMode name, such as "system" in lower case,
            // falls back to ThemeMode.System; remember recomputes only when mode changes.
            val themeMode = remember(mode) {
                ThemeMode.entries.find { it.name == mode } ?: ThemeMode.System
            }

            UniversalInstallerTheme(themeMode) {
                // The initial value is null rather than false, so "still loading" stays distinct
                // from "not onboarded"; a missing key reads as false.
                val onboardingCompleted = dataStore.data
                    .map { it[SharedPrefsKeys.ONBOARDING_COMPLETED] ?: false }
                    .collectAsState(null)
                    .value
                val showSplash = remember { mutableStateOf(true) }

                // Keyed on Unit, so this timer runs once from first composition, whichever branch
                // is showing, and clears the flag after 1800 ms.
                LaunchedEffect(Unit) {
                    delay(1800)
                    showSplash.value = false
                }

                when (onboardingCompleted) {
                    null -> SplashScreen()
                    false -> {
                        // The write only needs to be launched; once the flag is stored as true,
                        // the flow re-emits and recomposition moves to the app branch.
                        val scope = rememberCoroutineScope()
                        OnboardingScreen(onFinish = {
                            scope.launch {
                                dataStore.edit { prefs: MutablePreferences ->
                                    prefs[SharedPrefsKeys.ONBOARDING_COMPLETED] = true
                                }
                            }
                        })
                    }
                    true -> {
                        // Keyed on Unit, so start runs once each time this branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            TvReceiver.start(applicationContext)
                        }
                        TvApp()
                        // Splash overlay fades out on top of the app after the initial delay
                        AnimatedVisibility(
                            visible = showSplash.value,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            SplashScreen()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop runs on every destroy, even if the onboarding branch never reached the start call.
        TvReceiver.stop()
    }
}
