/*
 * Declares writing install options, replacing any row with the same session id, and looking them
 * up by id, which gives null when absent.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface ShizukuParamsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParameters(ShizukuParametersEntity parameters);

    @Query("SELECT * FROM shizuku_parameters WHERE session_id = :sessionId")
    ShizukuParametersEntity getParameters(String sessionId);
}
