/*
 * Implements the uninstall-options DAO in the same way as the install one, over three columns. A
 * shared insert-or-replace statement is bound in column order inside a transaction. A keyed select
 * turns its first row back into an entity.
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

public final class ShizukuUninstallParamsDao_Impl implements ShizukuUninstallParamsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ShizukuUninstallParametersEntity> __insertionAdapterOfShizukuUninstallParametersEntity;

    public ShizukuUninstallParamsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShizukuUninstallParametersEntity = new EntityInsertionAdapter<ShizukuUninstallParametersEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `shizuku_uninstall_parameters` (`session_id`,`keep_data`,`all_users`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ShizukuUninstallParametersEntity entity) {
                // Bind positions 1 to 3 follow the column list in createQuery, and booleans go in
                // as 1 or 0.
                statement.bindString(1, entity.sessionId);
                statement.bindLong(2, entity.keepData ? 1 : 0);
                statement.bindLong(3, entity.allUsers ? 1 : 0);
            }
        };
    }

    @Override
    public void insertParameters(final ShizukuUninstallParametersEntity parameters) {
        // If insert throws, the finally ends the transaction without it being marked successful,
        // so the row is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfShizukuUninstallParametersEntity.insert(parameters);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ShizukuUninstallParametersEntity getParameters(final String sessionId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shizuku_uninstall_parameters WHERE session_id = ?", 1);
        _statement.bindString(1, sessionId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An unknown session id gives null rather than an error. The primary key allows at
            // most one row.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new ShizukuUninstallParametersEntity(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "session_id")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "keep_data")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "all_users")) != 0);
        } finally {
            // Cursor and pooled statement are freed on every exit, including a failure while
            // mapping columns.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
