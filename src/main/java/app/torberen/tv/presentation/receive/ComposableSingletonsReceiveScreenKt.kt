/*
 * Holds three fixed composable label slots for button rows on the receive screen, each resolving
 * its text from string resources when it is composed.
 */
package app.torberen.tv.presentation.receive

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import app.torberen.tv.R

internal object ComposableSingletonsReceiveScreenKt {
    /**
     * Keeps its natural width, unlike the other two labels, which fill the row's width and center
     * their text.
     */
    val grantLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(stringResource(R.string.tv_receive_grant_all_files))
    }

    val dismissLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringResource(R.string.tv_receive_dismiss),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Only this label sets an explicit typography style: labelLarge from the TV MaterialTheme.
     */
    val closeLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringResource(R.string.tv_manage_action_close),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
