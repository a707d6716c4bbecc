/*
 * Room migration from schema version 1 to 2 that adds the shizuku_uninstall_parameters table; IF
 * NOT EXISTS makes it a no-op if that table already exists.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ShizukuDatabase_AutoMigration_1_2_Impl extends Migration {
    public ShizukuDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `shizuku_uninstall_parameters` (`session_id` TEXT NOT NULL, `keep_data` INTEGER NOT NULL, `all_users` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
    }
}
