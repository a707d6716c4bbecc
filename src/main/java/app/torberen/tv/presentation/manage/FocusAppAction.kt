/*
 * A no-argument callback that marks one app as the focused app.
 */
package app.torberen.tv.presentation.manage

import androidx.compose.runtime.MutableState
import app.torberen.core.domain.InstalledApp

internal class FocusAppAction(
    private val app: InstalledApp,
    private val focusedApp: MutableState<InstalledApp?>
) : Function0<Unit> {
    override fun invoke() {
        // Overwrites whichever app was focused before.
        focusedApp.value = app
    }
}
