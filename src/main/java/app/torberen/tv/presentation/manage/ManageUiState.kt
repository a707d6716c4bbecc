package app.torberen.tv.presentation.manage

import app.torberen.core.domain.InstalledApp

/**
 * Single source of truth for all state on the Manage screen.
 */
data class ManageUiState(
    val apps: List<InstalledApp> = emptyList(),
    val filteredApps: List<InstalledApp> = emptyList(),
    val isLoading: Boolean = true,
    val filter: AppFilter = AppFilter.User,
    val sortBy: SortBy = SortBy.Name,
    val searchQuery: String = "",
    val extractState: ExtractState = ExtractState.Idle,
)
