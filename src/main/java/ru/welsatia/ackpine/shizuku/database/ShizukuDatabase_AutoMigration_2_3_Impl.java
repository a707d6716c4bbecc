/*
 * Room migration from schema version 2 to 3 that adds installer_package_name to
 * shizuku_parameters, giving existing rows the column's DEFAULT so NOT NULL holds.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ShizukuDatabase_AutoMigration_2_3_Impl extends Migration {
    public ShizukuDatabase_AutoMigration_2_3_Impl() {
        super(2, 3);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `shizuku_parameters` ADD COLUMN `installer_package_name` TEXT NOT NULL DEFAULT ''");
    }
}
