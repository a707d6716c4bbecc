/*
 * Room database implementation backing two tables keyed by session_id: install parameters in
 * shizuku_parameters and uninstall parameters in shizuku_uninstall_parameters. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the schema at version
 * 3, while getAutoMigrations supplies the 1→2 and 2→3 steps used to bring older files up to date.
 * DAO instances are built lazily on first request and shared afterwards. clearAllTables empties
 * both tables in one transaction, then checkpoints and compacts the file.
 */
package ru.welsatia.ackpine.shizuku.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShizukuDatabase_Impl extends ShizukuDatabase {
    /**
     * Volatile so the unlocked null check in the DAO getters sees a fully published instance
     * written by another thread.
     */
    private volatile ShizukuParamsDao _shizukuParamsDao;
    private volatile ShizukuUninstallParamsDao _shizukuUninstallParamsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(3) declares the current schema version; a file at a lower version is upgraded
        // through the migrations returned by getAutoMigrations.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This column list must match the expected TableInfo in onValidateSchema and also
                // the result of running both migrations on an older file, including the DEFAULT on
                // installer_package_name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shizuku_parameters` (`session_id` TEXT NOT NULL, `bypass_low_target_sdk_block` INTEGER NOT NULL, `allow_test` INTEGER NOT NULL, `replace_existing` INTEGER NOT NULL, `request_downgrade` INTEGER NOT NULL, `grant_all_requested_permissions` INTEGER NOT NULL, `all_users` INTEGER NOT NULL, `installer_package_name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`session_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shizuku_uninstall_parameters` (`session_id` TEXT NOT NULL, `keep_data` INTEGER NOT NULL, `all_users` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single row holds the identity hash; the same string is passed to
                // RoomOpenHelper below, so a file created under a different schema can be told
                // apart on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b060c4a757c4080bae0c6e7fc837f80')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the two entity tables, keeping room_master_table, and then tells
                // registered callbacks that a destructive migration happened.
                db.execSQL("DROP TABLE IF EXISTS `shizuku_parameters`");
                db.execSQL("DROP TABLE IF EXISTS `shizuku_uninstall_parameters`");
                List<? extends RoomDatabase.Callback> list = ShizukuDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = ShizukuDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference is stored before the invalidation tracker is initialised
                // on it and before callbacks run, so both see this instance.
                ShizukuDatabase_Impl.this.mDatabase = db;
                ShizukuDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = ShizukuDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of shizuku_parameters to compare with what
                // TableInfo.read finds in the file; Column arguments give name, type, NOT NULL,
                // primary-key position (1 for session_id, 0 otherwise) and default value.
                Map<String, TableInfo.Column> _columnsShizukuParameters = new HashMap<>(8);
                _columnsShizukuParameters.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, 1));
                _columnsShizukuParameters.put("bypass_low_target_sdk_block", new TableInfo.Column("bypass_low_target_sdk_block", "INTEGER", true, 0, null, 1));
                _columnsShizukuParameters.put("allow_test", new TableInfo.Column("allow_test", "INTEGER", true, 0, null, 1));
                _columnsShizukuParameters.put("replace_existing", new TableInfo.Column("replace_existing", "INTEGER", true, 0, null, 1));
                _columnsShizukuParameters.put("request_downgrade", new TableInfo.Column("request_downgrade", "INTEGER", true, 0, null, 1));
                _columnsShizukuParameters.put("grant_all_requested_permissions", new TableInfo.Column("grant_all_requested_permissions", "INTEGER", true, 0, null, 1));
                _columnsShizukuParameters.put("all_users", new TableInfo.Column("all_users", "INTEGER", true, 0, null, 1));
                // Only this column carries a default, the one added by the 2→3 migration, so a
                // file upgraded from version 2 and a freshly created one compare equal.
                _columnsShizukuParameters.put("installer_package_name", new TableInfo.Column("installer_package_name", "TEXT", true, 0, "''", 1));
                Set<TableInfo.ForeignKey> _foreignKeysShizukuParameters = new HashSet<>(0);
                Set<TableInfo.Index> _indicesShizukuParameters = new HashSet<>(0);
                TableInfo _infoShizukuParameters = new TableInfo("shizuku_parameters", _columnsShizukuParameters, _foreignKeysShizukuParameters, _indicesShizukuParameters);
                TableInfo _existingShizukuParameters = TableInfo.read(db, "shizuku_parameters");
                // Validation stops at the first mismatching table, so a problem in
                // shizuku_parameters hides any problem in the second table.
                if (!_infoShizukuParameters.equals(_existingShizukuParameters)) {
                    return new RoomOpenHelper.ValidationResult(false, "shizuku_parameters(ru.welsatia.ackpine.shizuku.database.ShizukuParametersEntity).\n Expected:\n" + _infoShizukuParameters + "\n Found:\n" + _existingShizukuParameters);
                }
                Map<String, TableInfo.Column> _columnsShizukuUninstallParameters = new HashMap<>(3);
                _columnsShizukuUninstallParameters.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, 1));
                _columnsShizukuUninstallParameters.put("keep_data", new TableInfo.Column("keep_data", "INTEGER", true, 0, null, 1));
                _columnsShizukuUninstallParameters.put("all_users", new TableInfo.Column("all_users", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysShizukuUninstallParameters = new HashSet<>(0);
                Set<TableInfo.Index> _indicesShizukuUninstallParameters = new HashSet<>(0);
                TableInfo _infoShizukuUninstallParameters = new TableInfo("shizuku_uninstall_parameters", _columnsShizukuUninstallParameters, _foreignKeysShizukuUninstallParameters, _indicesShizukuUninstallParameters);
                TableInfo _existingShizukuUninstallParameters = TableInfo.read(db, "shizuku_uninstall_parameters");
                if (!_infoShizukuUninstallParameters.equals(_existingShizukuUninstallParameters)) {
                    return new RoomOpenHelper.ValidationResult(false, "shizuku_uninstall_parameters(ru.welsatia.ackpine.shizuku.database.ShizukuUninstallParametersEntity).\n Expected:\n" + _infoShizukuUninstallParameters + "\n Found:\n" + _existingShizukuUninstallParameters);
                }
                // Reached only when both tables match their expected shape exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b060c4a757c4080bae0c6e7fc837f80", "a1f753a9d7806a5a85a54de5917b068f");
        // The RoomOpenHelper becomes the SQLite open callback, so create, upgrade and open events
        // on the named file pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only these two tables are watched for changes; the empty maps mean there are no shadow
        // tables or views to translate.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shizuku_parameters", "shizuku_uninstall_parameters");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if the second fails neither table is left
            // cleared on its own.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `shizuku_parameters`");
            _db.execSQL("DELETE FROM `shizuku_uninstall_parameters`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction whether or not the deletes succeeded; a full WAL
            // checkpoint moves pending pages into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If a caller's outer transaction is still open, endTransaction leaves it active and
            // VACUUM, which SQLite rejects inside a transaction, is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each DAO interface is paired with the type-converter classes its generated
        // implementation reports needing.
        _typeConvertersMap.put(ShizukuParamsDao.class, ShizukuParamsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ShizukuUninstallParamsDao.class, ShizukuUninstallParamsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because neither auto-migration takes a spec, which is also why getAutoMigrations
        // ignores the map it receives.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<>();
        // Together these form a path from version 1 to 3: a version 1 file first gains the
        // uninstall table, then the installer_package_name column.
        _autoMigrations.add(new ShizukuDatabase_AutoMigration_1_2_Impl());
        _autoMigrations.add(new ShizukuDatabase_AutoMigration_2_3_Impl());
        return _autoMigrations;
    }

    @Override
    public ShizukuParamsDao shizukuParamsDao() {
        ShizukuParamsDao shizukuParamsDao;
        // Lock-free fast path once the DAO exists; the second check under the lock keeps two
        // racing threads from each creating an instance.
        if (this._shizukuParamsDao != null) {
            return this._shizukuParamsDao;
        }
        synchronized (this) {
            if (this._shizukuParamsDao == null) {
                this._shizukuParamsDao = new ShizukuParamsDao_Impl(this);
            }
            shizukuParamsDao = this._shizukuParamsDao;
        }
        return shizukuParamsDao;
    }

    @Override
    public ShizukuUninstallParamsDao shizukuUninstallParamsDao() {
        ShizukuUninstallParamsDao shizukuUninstallParamsDao;
        // Same double-checked lazy creation as shizukuParamsDao, using the same lock on this
        // database object.
        if (this._shizukuUninstallParamsDao != null) {
            return this._shizukuUninstallParamsDao;
        }
        synchronized (this) {
            if (this._shizukuUninstallParamsDao == null) {
                this._shizukuUninstallParamsDao = new ShizukuUninstallParamsDao_Impl(this);
            }
            shizukuUninstallParamsDao = this._shizukuUninstallParamsDao;
        }
        return shizukuUninstallParamsDao;
    }
}
