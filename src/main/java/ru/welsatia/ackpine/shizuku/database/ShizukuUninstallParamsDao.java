/*
 * Declares writing uninstall options, replacing any earlier row for the same session id, and
 * reading them by id, which gives null when no row matches.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface ShizukuUninstallParamsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParameters(ShizukuUninstallParametersEntity parameters);

    @Query("SELECT * FROM shizuku_uninstall_parameters WHERE session_id = :sessionId")
    ShizukuUninstallParametersEntity getParameters(String sessionId);
}
