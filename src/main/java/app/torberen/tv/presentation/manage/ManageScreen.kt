package app.torberen.tv.presentation.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.torberen.core.domain.InstalledApp
import app.torberen.tv.R
import app.torberen.tv.presentation.settings.SettingsCard

@Composable
fun ManageScreen(viewModel: ManageViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    val focusedApp = remember { mutableStateOf<InstalledApp?>(null) }
    Column(Modifier.padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            AppFilter.entries.forEach { filter ->
                Button(onClick = { viewModel.update { it.copy(filter = filter) } }) {
                    Text(stringResource(filter.label) + if (state.filter == filter) " ✓" else "")
                }
            }
            SortBy.entries.forEach { sortBy ->
                Button(onClick = { viewModel.update { it.copy(sortBy = sortBy) } }) {
                    Text(stringResource(sortBy.label) + if (state.sortBy == sortBy) " ✓" else "")
                }
            }
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = { query -> viewModel.update { it.copy(searchQuery = query) } },
                label = { androidx.compose.material3.Text(stringResource(R.string.tv_manage_search)) },
                singleLine = true,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = { focusedApp.value?.let(viewModel::extract) }, enabled = focusedApp.value != null) {
                Text(stringResource(R.string.tv_manage_extract))
            }
            Text(
                when (val extract = state.extractState) {
                    ExtractState.Idle -> ""
                    ExtractState.Extracting -> stringResource(R.string.tv_manage_extracting)
                    is ExtractState.Done -> stringResource(R.string.tv_manage_extract_done, extract.path)
                    is ExtractState.Error -> stringResource(R.string.tv_manage_extract_error, extract.message)
                }
            )
        }
        if (state.isLoading) {
            Text(stringResource(R.string.tv_manage_loading))
        } else {
            val apps = state.filteredApps
            val itemContent = remember(apps) { ManageScreenItemContent(apps, focusedApp) }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(
                    count = apps.size,
                    key = ItemKeyFunction({ it.packageName }, apps),
                    contentType = ItemContentTypeFunction(NoItemKey, apps),
                ) { index -> itemContent(this, index) }
            }
        }
    }
}

/** One installed app; focusing it reports [onFocused], and the focused row is marked. */
@Composable
fun AppListRow(app: InstalledApp, isFocused: Boolean, onFocused: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    SettingsCard(onFocused, isFocused, Modifier.onFocusChanged { if (it.isFocused) onFocused() }) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(app.label, fontWeight = FontWeight.Bold, color = colors.onSurface)
            Text(app.packageName, color = colors.onSurfaceVariant)
            Text(app.versionName, color = colors.onSurfaceVariant)
        }
    }
}
