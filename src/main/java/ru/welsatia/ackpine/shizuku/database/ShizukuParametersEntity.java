/*
 * Holds one row of install options keyed by session id, as an immutable value. The DAO writes it
 * with insert-or-replace and reads it back by id. Each boolean goes into an integer column, and
 * the installer package name is the only text column besides the key.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "shizuku_parameters")
public final class ShizukuParametersEntity {
    /**
     * Because the key is unique, a second insert with the same session id replaces the earlier row
     * instead of adding one.
     */
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    @NonNull
    public final String sessionId;
    @ColumnInfo(name = "bypass_low_target_sdk_block")
    public final boolean bypassLowTargetSdkBlock;
    @ColumnInfo(name = "allow_test")
    public final boolean allowTest;
    @ColumnInfo(name = "replace_existing")
    public final boolean replaceExisting;
    @ColumnInfo(name = "request_downgrade")
    public final boolean requestDowngrade;
    @ColumnInfo(name = "grant_all_requested_permissions")
    public final boolean grantAllRequestedPermissions;
    @ColumnInfo(name = "all_users")
    public final boolean allUsers;
    /**
     * The empty default fills this column for rows from a table that lacked it, such as the
     * version 1 file in the migration test. Those rows then read back as an empty string, not
     * null.
     */
    @ColumnInfo(name = "installer_package_name", defaultValue = "")
    @NonNull
    public final String installerPackageName;

    public ShizukuParametersEntity(@NonNull String sessionId, boolean bypassLowTargetSdkBlock, boolean allowTest,
                                   boolean replaceExisting, boolean requestDowngrade,
                                   boolean grantAllRequestedPermissions, boolean allUsers,
                                   @NonNull String installerPackageName) {
        this.sessionId = sessionId;
        this.bypassLowTargetSdkBlock = bypassLowTargetSdkBlock;
        this.allowTest = allowTest;
        this.replaceExisting = replaceExisting;
        this.requestDowngrade = requestDowngrade;
        this.grantAllRequestedPermissions = grantAllRequestedPermissions;
        this.allUsers = allUsers;
        this.installerPackageName = installerPackageName;
    }
}
