/*
 * Supplies the "Language" heading as one stored composable lambda. It is drawn with the theme's
 * displaySmall style in bold and onSurface colour.
 */
package app.torberen.tv.presentation.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

internal object `ComposableSingletons$LanguageScreenKt` {
  /**
   * Typed on LazyItemScope so it can be passed as item content to a lazy list. The 16dp bottom
   * padding separates it from the items below.
   */
  internal val header: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Language",
            style = MaterialTheme.typography.displaySmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(bottom = 16.dp)
        )
}
}
