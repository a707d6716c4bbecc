/*
 * Drives the whole TV app under Robolectric. Each test seeds the preferences DataStore, launches
 * MainActivity and checks what Compose shows and what gets stored. Some tests also call the local
 * TvReceiver over HTTP on loopback, or fake packages and the app-ops service. Helpers wait up to
 * five seconds for text before acting, so slow UI fails with a timeout instead of a race. After
 * each test the last scenario is closed, which the first test shows also shuts the receiver's
 * port.
 */
package app.torberen.tv

import android.app.AppOpsManager
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torberen.core.data.local.SharedPrefsKeys
import app.torberen.core.data.local.dataStore
import app.torberen.core.domain.InstalledApp
import app.torberen.core.receiver.TvReceiver
import app.torberen.tv.presentation.manage.*
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class TvAppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Clears every stored preference before seeding, so tests never see each other's choices. By
     * default only onboarding is marked done; passing an empty block leaves the fresh-install
     * state.
     */
    private fun launch(prefs: (MutablePreferences) -> Unit = { it[SharedPrefsKeys.ONBOARDING_COMPLETED] = true }) {
        runBlocking { context.dataStore.edit { it.clear(); prefs(it) } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() {
        scenario?.close()
    }

    private fun prefs() = runBlocking { context.dataStore.data.first() }

    /**
     * Succeeds only if something accepts a TCP connection on the receiver's port. The socket is
     * closed right away.
     */
    private fun portOpen() = runCatching { Socket("127.0.0.1", TvReceiver.PORT).close() }.isSuccess

    private fun node(id: Int, vararg args: Any) = node(context.getString(id, *args))

    private fun node(text: String): SemanticsNodeInteraction {
        rule.waitUntilAtLeastOneExists(hasText(text), 5000)
        // When several nodes show the same text, the last one is used.
        return rule.onAllNodesWithText(text).onLast()
    }

    private fun scrollTo(text: String): SemanticsNodeInteraction {
        // Assumes exactly one scrollable node on screen, because onNode fails when none or several
        // match.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        return node(text)
    }

    private fun request(method: String, name: String, body: ByteArray?): Int {
        val connection = URL("http://127.0.0.1:${TvReceiver.PORT}/$name").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // A body is written only when given, which puts the connection in output mode. Only the
        // status code is returned.
        if (body != null) connection.apply { doOutput = true }.outputStream.use { it.write(body) }
        return connection.responseCode
    }

    /**
     * Registers a fake package named from the lowercased label, so Alpha becomes
     * com.example.alpha, at version 1.0 with the given APK path. The system flag decides whether
     * the default manage filter shows it.
     */
    private fun installApp(label: String, system: Boolean, apk: File) {
        val app = ApplicationInfo().apply {
            packageName = "com.example.${label.lowercase()}"
            nonLocalizedLabel = label
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            sourceDir = apk.path
        }
        shadowOf(context.packageManager).installPackage(
            PackageInfo().apply { packageName = app.packageName; versionName = "1.0"; applicationInfo = app }
        )
    }

    private fun open(destination: Int) {
        launch()
        node(destination).performClick()
    }

    @Test
    fun firstStartShowsOnboardingThenTheApp() {
        launch { }
        node(R.string.onboarding_start).performClick()
        node(R.string.tv_nav_manage)
        node(R.string.tv_nav_settings)
        node(R.string.tv_nav_install).performClick()
        assertEquals(true, prefs()[SharedPrefsKeys.ONBOARDING_COMPLETED])
        // After three virtual seconds, no node may still show the app name, which is the text
        // SplashScreen displays.
        rule.mainClock.advanceTimeBy(3000)
        rule.onNodeWithText(context.getString(R.string.app_name)).assertDoesNotExist()
        // The receiver listens while the activity is up and stops once the scenario closes.
        assertTrue(portOpen())
        scenario!!.close()
        assertFalse(portOpen())
        launch()
        node(R.string.tv_nav_settings)
        rule.onNodeWithText(context.getString(R.string.onboarding_start)).assertDoesNotExist()
    }

    @Test
    fun themeChoiceIsStoredAndMarked() {
        open(R.string.tv_nav_settings)
        node(R.string.tv_settings_theme_dark).performClick()
        // The key and the value are spelled out as raw strings, so the test fixes the stored key
        // name and the stored name Dark.
        rule.waitUntil(5000) { prefs()[stringPreferencesKey("theme_mode")] == "Dark" }
        node(R.string.tv_settings_theme_dark).assertIsSelected()
        node(R.string.tv_settings_theme_system).assertIsNotSelected()
    }

    @Test
    fun unknownStoredThemeReadsAsSystem() {
        // A stored value that names no theme mode must read as System in the settings selection.
        launch { it[SharedPrefsKeys.ONBOARDING_COMPLETED] = true; it[stringPreferencesKey("theme_mode")] = "Sepia" }
        node(R.string.tv_nav_settings).performClick()
        node(R.string.tv_settings_theme_system).assertIsSelected()
    }

    @Test
    fun languageChoiceRecreatesTheActivityInIt() {
        open(R.string.tv_nav_settings)
        // The entry is found in the default language first. After the switch, labels are matched
        // in German, which shows the activity came back in the stored tag.
        scrollTo(context.getString(R.string.tv_settings_language_title)).performClick()
        node("Language")
        node("Deutsch").performClick()
        node("Einstellungen")
        assertEquals("de", prefs()[SharedPrefsKeys.LANGUAGE])
        scrollTo("App-Sprache").performClick()
        // Choosing the system default removes the key rather than storing a value, as the null
        // check below expects.
        node("Systemstandard").performClick()
        node("Settings")
        assertEquals(null, prefs()[SharedPrefsKeys.LANGUAGE])
    }

    @Test
    fun settingsShowsInstallDeviceProjectAndAbout() {
        open(R.string.tv_nav_settings)
        val device = context.getString(
            R.string.tv_settings_device_info, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT
        )
        val url = "https://github.com/example-org/example-repo"
        for (text in listOf(context.getString(R.string.tv_settings_allow_installs_title), device, url, "1.0")) {
            scrollTo(text).assertIsDisplayed()
        }
        rule.onNodeWithContentDescription(url).assertIsDisplayed()
    }

    @Test
    fun manageListsFocusesAndExtracts() {
        // All three fake packages point at the same four-byte file, so the extracted copy can be
        // compared byte for byte.
        val apk = File(context.cacheDir, "alpha.apk").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        installApp("Alpha", false, apk)
        installApp("Beta", false, apk)
        installApp("Gamma", true, apk)
        open(R.string.tv_nav_manage)
        node("Beta")
        // Focusing a row must mark it selected. Gamma stays hidden because the default filter
        // leaves out system apps.
        node("Alpha").performSemanticsAction(SemanticsActions.RequestFocus).assertIsSelected()
        rule.onNodeWithText("Gamma").assertDoesNotExist()
        node(R.string.tv_manage_extract).performClick()
        // The copy is expected in public Downloads, named after package and version, here
        // com.example.alpha-1.0.apk.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.example.alpha-1.0.apk")
        node(R.string.tv_manage_extract_done, copy.path)
        assertArrayEquals(apk.readBytes(), copy.readBytes())
        // Search ignores case, so BET keeps Beta and drops Alpha.
        rule.onNode(hasSetTextAction()).performTextInput("BET")
        rule.waitUntilDoesNotExist(hasText("Alpha"), 5000)
        node("Beta")
        node(R.string.tv_manage_filter_system).performClick()
        rule.onNode(hasSetTextAction()).performTextClearance()
        node("Gamma")
    }

    @Test
    fun extractOfAMissingApkShowsTheError() {
        // The APK path points at a file that is never created, so extraction must fail.
        installApp("Beta", false, File(context.cacheDir, "gone.apk"))
        open(R.string.tv_nav_manage)
        node("Beta").performSemanticsAction(SemanticsActions.RequestFocus)
        node(R.string.tv_manage_extract).performClick()
        // Formatting the error with an empty argument leaves only the fixed part, which is matched
        // as a substring of the shown message.
        rule.waitUntilAtLeastOneExists(hasText(context.getString(R.string.tv_manage_extract_error, ""), substring = true), 5000)
    }

    @Test
    fun filterSortAndSearchRule() {
        fun app(label: String, pkg: String, system: Boolean, time: Long) = InstalledApp(pkg, label, "1", system, "", time)
        val state = ManageUiState(
            apps = listOf(app("beta", "org.b", false, 2), app("Alpha", "org.a", false, 1), app("Core", "org.c", true, 3))
        )
        fun shown(state: ManageUiState) = state.withFilteredApps().filteredApps.map { it.label }
        // The default order is by label ignoring case, so Alpha comes before beta, and the default
        // filter drops the system app Core.
        assertEquals(listOf("Alpha", "beta"), shown(state))
        // Sorting by install time puts the newest first: beta at 2 before Alpha at 1.
        assertEquals(listOf("beta", "Alpha"), shown(state.copy(sortBy = SortBy.InstallTime)))
        assertEquals(listOf("Core"), shown(state.copy(filter = AppFilter.System)))
        // Search also matches package names regardless of case, so ORG.B finds org.b.
        assertEquals(listOf("beta"), shown(state.copy(searchQuery = "ORG.B")))
        assertEquals(listOf("Alpha"), shown(state.copy(searchQuery = "alp")))
    }

    @Test
    fun receivedApkIsListedAndInstalled() {
        launch()
        node(R.string.tv_receive_tab_receive)
        // A PUT of an .apk name with a nonempty body answers 201, and the file then appears in the
        // receive list.
        assertEquals(201, request("PUT", "demo.apk", byteArrayOf(1, 2, 3)))
        node("demo.apk").performClick()
        node(R.string.tv_install_action).performClick()
        node(R.string.tv_install_success)
        node(R.string.tv_manage_action_close).performClick()
    }

    @Test
    fun receiverRejectsBadRequests() {
        TvReceiver.start(context)
        val before = TvReceiver.received.value
        // Each of these gets 400: a GET, a name not ending in .apk, and an empty body. None of
        // them changes the received list.
        assertEquals(400, request("GET", "demo.apk", null))
        assertEquals(400, request("PUT", "notes.txt", byteArrayOf(1)))
        assertEquals(400, request("PUT", "empty.apk", ByteArray(0)))
        assertEquals(before, TvReceiver.received.value)
        TvReceiver.stop()
    }

    @Test
    fun localApksAndTheAllFilesNotice() {
        val downloads = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(downloads, "local.apk").writeBytes(byteArrayOf(1))
        ShadowEnvironment.addExternalDir("primary")
        val uid = android.os.Process.myUid()
        shadowOf(context.packageManager).setPackagesForUid(uid, context.packageName)
        // With the mode errored for this uid and package, the app treats all-files access as
        // missing and shows its notice.
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, context.packageName, AppOpsManager.MODE_ERRORED)
        launch()
        node(R.string.tv_receive_tab_local).performClick()
        node(R.string.tv_receive_grant_all_files).performClick()
        // The grant button must open the system all-files access screen for this app's package
        // URI.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.action)
        assertEquals("package:app.torberen.tv", intent.dataString)
        node(R.string.tv_receive_dismiss).performClick()
        rule.onNodeWithText(context.getString(R.string.tv_receive_all_files_notice)).assertDoesNotExist()
        node("local.apk").performClick()
        node(R.string.tv_install_action)
    }
}
