/*
 * Implements the install-options DAO over a Room database. A reusable insert-or-replace statement
 * binds the entity's eight fields in column order. The lookup runs a one-parameter select and maps
 * the first row back into an entity. Writes run inside a transaction, and reads acquire a pooled
 * query that is released together with the cursor on every exit.
 */
package ru.welsatia.ackpine.shizuku.database;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ShizukuParamsDao_Impl implements ShizukuParamsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ShizukuParametersEntity> __insertionAdapterOfShizukuParametersEntity;

    public ShizukuParamsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once per DAO. Like any Room EntityInsertionAdapter, it compiles its
        // statement once and rebinds it for each insert.
        this.__insertionAdapterOfShizukuParametersEntity = new EntityInsertionAdapter<ShizukuParametersEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `shizuku_parameters` (`session_id`,`bypass_low_target_sdk_block`,`allow_test`,`replace_existing`,`request_downgrade`,`grant_all_requested_permissions`,`all_users`,`installer_package_name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ShizukuParametersEntity entity) {
                // Positions 1 to 8 must follow the column list in createQuery, or values land in
                // the wrong columns. Booleans go in as 1 or 0, and the reader treats any nonzero
                // value as true.
                statement.bindString(1, entity.sessionId);
                statement.bindLong(2, entity.bypassLowTargetSdkBlock ? 1 : 0);
                statement.bindLong(3, entity.allowTest ? 1 : 0);
                statement.bindLong(4, entity.replaceExisting ? 1 : 0);
                statement.bindLong(5, entity.requestDowngrade ? 1 : 0);
                statement.bindLong(6, entity.grantAllRequestedPermissions ? 1 : 0);
                statement.bindLong(7, entity.allUsers ? 1 : 0);
                statement.bindString(8, entity.installerPackageName);
            }
        };
    }

    @Override
    public void insertParameters(final ShizukuParametersEntity parameters) {
        // The finally ends the transaction even when insert throws. If setTransactionSuccessful
        // has not run, ending it rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfShizukuParametersEntity.insert(parameters);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ShizukuParametersEntity getParameters(final String sessionId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shizuku_parameters WHERE session_id = ?", 1);
        _statement.bindString(1, sessionId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching row gives null. Since session_id is the primary key, at most one row can
            // match, so only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new ShizukuParametersEntity(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "session_id")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bypass_low_target_sdk_block")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "allow_test")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "replace_existing")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "request_downgrade")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "grant_all_requested_permissions")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "all_users")) != 0,
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "installer_package_name")));
        } finally {
            // The cursor is closed and the statement returned to Room's pool on both the return
            // path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
