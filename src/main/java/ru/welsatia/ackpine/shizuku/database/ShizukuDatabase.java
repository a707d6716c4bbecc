package ru.welsatia.ackpine.shizuku.database;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Stores the parameters of Shizuku install and uninstall sessions by session id. Room's generated
 * {@link ShizukuDatabase_Impl} is checked in; the annotation processor is not run over this class.
 */
@Database(
        entities = {ShizukuParametersEntity.class, ShizukuUninstallParametersEntity.class},
        version = 3,
        autoMigrations = {@AutoMigration(from = 1, to = 2), @AutoMigration(from = 2, to = 3)}
)
public abstract class ShizukuDatabase extends RoomDatabase {
    public abstract ShizukuParamsDao shizukuParamsDao();

    public abstract ShizukuUninstallParamsDao shizukuUninstallParamsDao();
}
