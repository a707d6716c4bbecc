package app.torberen.tv.presentation.manage

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Environment
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.torberen.core.domain.InstalledApp
import app.torberen.tv.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

enum class AppFilter(@StringRes val label: Int) { User(R.string.tv_manage_filter_user), System(R.string.tv_manage_filter_system) }

enum class SortBy(@StringRes val label: Int) { Name(R.string.tv_manage_sort_name), InstallTime(R.string.tv_manage_sort_install_time) }

sealed interface ExtractState {
    data object Idle : ExtractState
    data object Extracting : ExtractState
    data class Done(val path: String) : ExtractState
    data class Error(val message: String) : ExtractState
}

/** [ManageUiState.apps] narrowed by filter and search text (label or package), in the chosen order. */
fun ManageUiState.withFilteredApps(): ManageUiState {
    val query = searchQuery.trim()
    val shown = apps.filter { app ->
        app.isSystem == (filter == AppFilter.System) &&
            (app.label.contains(query, ignoreCase = true) || app.packageName.contains(query, ignoreCase = true))
    }
    return copy(filteredApps = when (sortBy) {
        SortBy.Name -> shown.sortedBy { it.label.lowercase() }
        SortBy.InstallTime -> shown.sortedByDescending { it.installTime }
    })
}

class ManageViewModel(application: Application) : AndroidViewModel(application) {
    private val _state = MutableStateFlow(ManageUiState())
    val state: StateFlow<ManageUiState> = _state

    init {
        viewModelScope.launch {
            val pm = application.packageManager
            val apps = withContext(Dispatchers.IO) {
                pm.getInstalledPackages(0).mapNotNull { info ->
                    val app = info.applicationInfo ?: return@mapNotNull null
                    InstalledApp(
                        packageName = info.packageName,
                        label = app.loadLabel(pm).toString(),
                        versionName = info.versionName.orEmpty(),
                        isSystem = app.flags and ApplicationInfo.FLAG_SYSTEM != 0,
                        apkPath = app.sourceDir.orEmpty(),
                        installTime = info.firstInstallTime,
                    )
                }
            }
            update { it.copy(apps = apps, isLoading = false) }
        }
    }

    /** Changes the state; the shown list always follows filter, sort and search. */
    fun update(change: (ManageUiState) -> ManageUiState) = _state.update { change(it).withFilteredApps() }

    /** Copies the app's APK to the public Download folder. */
    fun extract(app: InstalledApp) {
        update { it.copy(extractState = ExtractState.Extracting) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    dir.mkdirs()
                    File(app.apkPath).copyTo(File(dir, "${app.packageName}-${app.versionName}.apk"), overwrite = true).path
                }
            }
            update {
                it.copy(extractState = result.fold({ path -> ExtractState.Done(path) }, { e -> ExtractState.Error(e.message ?: e.toString()) }))
            }
        }
    }
}
