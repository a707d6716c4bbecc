package ru.welsatia.ackpine.shizuku.database;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;

/** Shizuku session parameters by session id; Room's processor is not run: the _Impl classes are checked in. */
@Database(
        entities = {ShizukuParametersEntity.class, ShizukuUninstallParametersEntity.class},
        version = 3,
        autoMigrations = {@AutoMigration(from = 1, to = 2), @AutoMigration(from = 2, to = 3)}
)
public abstract class ShizukuDatabase extends RoomDatabase {
    public abstract ShizukuParamsDao shizukuParamsDao();

    public abstract ShizukuUninstallParamsDao shizukuUninstallParamsDao();
}
