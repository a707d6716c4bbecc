/*
 * Holds one row of uninstall options, the keep-data and all-users flags, keyed by session id. The
 * DAO replaces any row with the same id and reads it back by id.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "shizuku_uninstall_parameters")
public final class ShizukuUninstallParametersEntity {
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    @NonNull
    public final String sessionId;
    @ColumnInfo(name = "keep_data")
    public final boolean keepData;
    @ColumnInfo(name = "all_users")
    public final boolean allUsers;

    public ShizukuUninstallParametersEntity(@NonNull String sessionId, boolean keepData, boolean allUsers) {
        this.sessionId = sessionId;
        this.keepData = keepData;
        this.allUsers = allUsers;
    }
}
