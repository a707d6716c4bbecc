/*
 * Exercises the Room database against a real file under Robolectric. One test writes and reads
 * both tables by session id, then empties them. The other builds a version 1 file by hand and
 * opens it through Room to check the automatic migrations up to version 3. Rows are read back as
 * lists of every field, so one assertEquals compares a whole entity.
 */
package ru.welsatia.ackpine.shizuku.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShizukuDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Both tests use the same file name, so Room opens the migration test's hand-made file.
     * Main-thread queries are allowed because the DAOs are called directly.
     */
    private fun open() = Room.databaseBuilder(context, ShizukuDatabase::class.java, "shizuku.db").allowMainThreadQueries().build()

    /**
     * Flattens an entity into a list in constructor order, or gives null when no row has the id.
     */
    private fun ShizukuDatabase.install(id: String) = shizukuParamsDao().getParameters(id)?.run {
        listOf(sessionId, bypassLowTargetSdkBlock, allowTest, replaceExisting, requestDowngrade, grantAllRequestedPermissions, allUsers, installerPackageName)
    }

    private fun ShizukuDatabase.uninstall(id: String) = shizukuUninstallParamsDao().getParameters(id)?.run { listOf(sessionId, keepData, allUsers) }

    @Test
    fun storesAndReturnsParametersBySessionId() {
        val db = open()
        db.shizukuParamsDao().insertParameters(ShizukuParametersEntity("a", true, false, true, false, true, false, "com.example"))
        db.shizukuParamsDao().insertParameters(ShizukuParametersEntity("b", false, true, false, true, false, true, ""))
        db.shizukuUninstallParamsDao().insertParameters(ShizukuUninstallParametersEntity("a", true, false))
        db.shizukuUninstallParamsDao().insertParameters(ShizukuUninstallParametersEntity("b", false, true))
        assertEquals(listOf("a", true, false, true, false, true, false, "com.example"), db.install("a"))
        assertEquals(listOf("b", false, true, false, true, false, true, ""), db.install("b"))
        assertEquals(listOf("a", true, false), db.uninstall("a"))
        assertEquals(listOf("b", false, true), db.uninstall("b"))
        // After clearAllTables, each lookup returns null rather than a stale row.
        db.clearAllTables()
        assertNull(db.install("a"))
        assertNull(db.uninstall("b"))
    }

    @Test
    fun versionOneFileMigratesToThreeKeepingRows() {
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("shizuku.db").apply { parentFile!!.mkdirs() }, null).use {
            // The version 1 table lacks installer_package_name, and the file has no uninstall
            // table, so the two migrations must add both.
            it.execSQL("CREATE TABLE `shizuku_parameters` (`session_id` TEXT NOT NULL, `bypass_low_target_sdk_block` INTEGER NOT NULL, `allow_test` INTEGER NOT NULL, `replace_existing` INTEGER NOT NULL, `request_downgrade` INTEGER NOT NULL, `grant_all_requested_permissions` INTEGER NOT NULL, `all_users` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
            it.execSQL("INSERT INTO shizuku_parameters VALUES (?, 1, 0, 1, 0, 1, 0)", arrayOf("old"))
            // Setting the user version to 1 makes Room run the migrations from 1 when it opens the
            // file.
            it.version = 1
        }
        val db = open()
        // The migrated row takes the column default, an empty string, for the added package name.
        assertEquals(listOf("old", true, false, true, false, true, false, ""), db.install("old"))
        db.shizukuUninstallParamsDao().insertParameters(ShizukuUninstallParametersEntity("old", true, true))
        assertEquals(listOf("old", true, true), db.uninstall("old"))
        assertEquals(3, db.openHelper.readableDatabase.version)
    }
}
