package app.torberen.core.domain

enum class ThemeMode { System, Light, Dark }

data class InstalledApp(
    val packageName: String,
    val label: String,
    val versionName: String,
    val isSystem: Boolean,
    val apkPath: String,
    val installTime: Long,
)

data class ApkFile(val name: String, val path: String, val size: Long)
