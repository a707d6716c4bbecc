/*
 * Holds fixed parts of the settings screen as composable lambdas. Each is stored once in an object
 * val and reused on every composition. The LazyItemScope lambdas fit as lazy-list item content: a
 * title, six section headers and two cards. Each header passes a string resource and an icon to
 * SectionHeader. The plain () -> Unit lambdas are content slots. deviceInfo and projectInfo reach
 * the screen only through deviceCard and projectCard, which hand them to SettingsCard as its
 * content.
 */
package app.torberen.tv.presentation.settings

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import app.torberen.tv.R
import app.torberen.tv.ui.components.QrCode

internal object `ComposableSingletons$SettingsScreenKt` {
  /**
   * Drawn directly as Text with no icon, unlike the SectionHeader-based entries below.
   */
  internal val screenTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tv_settings_title),
            style = MaterialTheme.typography.displaySmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
}

  internal val appearanceHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_appearance),
            icon = Icons.Default.Palette
        )
}

  internal val languageHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_language),
            icon = Icons.Default.Language
        )
}

  internal val installHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_install),
            icon = Icons.Default.Shield
        )
}

  /**
   * Unlike the header entries, this takes no LazyItemScope receiver, so it can be used as content
   * outside a lazy item.
   */
  internal val allowInstallsRow: @Composable () -> Unit = {
        TitleValue(
            title = stringResource(R.string.tv_settings_allow_installs_title),
            value = stringResource(R.string.tv_settings_allow_installs_subtitle),
        )
}

  internal val deviceHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_device),
            icon = Icons.Default.Devices
        )
}

  /**
   * The Build fields are read each time this lambda composes. They are passed to the format string
   * in a fixed order: manufacturer, model, release name, SDK level. The resource's placeholders
   * must match that order. SDK_INT is an Int, so its placeholder must accept an integer.
   */
  internal val deviceInfo: @Composable () -> Unit = {
            TitleValue(
                title = stringResource(R.string.tv_settings_device_title),
                value = stringResource(
                    R.string.tv_settings_device_info,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    Build.VERSION.SDK_INT
                ),
            )
}

  /**
   * Places deviceInfo inside a SettingsCard with a click handler that does nothing.
   */
  internal val deviceCard: @Composable LazyItemScope.() -> Unit = {
        SettingsCard(
            onClick = { },
            content = deviceInfo
        )
}

  /**
   * Shares the Info icon with aboutHeader, so the two headers differ only in their title string.
   */
  internal val projectHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_project),
            icon = Icons.Default.Info
        )
}

  internal val projectInfo: @Composable () -> Unit = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A single value feeds both the QR code and the visible text below, so the two
                // always show the same address.
                val repoUrl = "https://github.com/example-org/example-repo"

                // QR Code
                Box(
                    modifier = Modifier
                        .size(140.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .padding(8.dp),
                ) {
                    // The Box modifiers apply in order. Clipping comes before the white
                    // background, so the background is rounded. Padding comes last, so the white
                    // extends under the 8dp border around the code. With fillMaxSize, the code
                    // fills the remaining 140 − 2 × 8 = 124dp square.
                    QrCode(
                        content = repoUrl,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // Fixed 24dp gap between the QR box and the text column.
                Spacer(modifier = Modifier.width(24.dp))

                // Items are placed from the top, so the text aligns with the upper edge of the QR
                // box.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.tv_settings_open_source_title),
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface,
                    )

                    // Shown in the primary colour so the address stands out from the bold title
                    // above it.
                    Text(
                        text = repoUrl,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )

                    // Adds 8dp between the address and the scan hint.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Uses onSurfaceVariant so the hint reads as secondary to the title and
                    // address.
                    Text(
                        text = stringResource(R.string.tv_settings_scan_to_view),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
}

  /**
   * Places projectInfo inside a SettingsCard with a click handler that does nothing.
   */
  internal val projectCard: @Composable LazyItemScope.() -> Unit = {
        SettingsCard(
            onClick = { },
            content = projectInfo
        )
}

  /**
   * Defines only the About heading. No card follows it in this object.
   */
  internal val aboutHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.tv_settings_section_about),
            icon = Icons.Default.Info
        )
}
}
