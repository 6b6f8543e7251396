/*
 * Room database holding one table, tbl_backup_run, at schema version 2, with its single
 * BackupRunDao. createOpenHelper supplies a delegate that creates the table, index and master row
 * on first open, drops the table when it is rebuilt, and checks on each open that the table on
 * disk matches the expected columns and index. The stored identity hash must match the one passed
 * to RoomOpenHelper. backupDao hands out one shared DAO, created on first use under the object's
 * lock.
 */
package com.calrizo.backup.data.database;

import app.backup.BackupRunDao;
import app.backup.BackupRunDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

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
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class BackupDatabase_Impl extends BackupDatabase {

    /**
     * volatile makes a DAO assigned under the lock fully visible to threads that read it on the
     * unlocked fast path.
     */
    public volatile BackupRunDaoImpl _backupRunDao;

    @Override
    public final BackupRunDao backupDao() {
        // Once the DAO exists, callers return here without taking the lock.
        if (_backupRunDao != null) {
            return _backupRunDao;
        } else {
            synchronized(this) {
                // Checked again inside the lock so that two threads racing past the first check
                // still create only one DAO.
                if(_backupRunDao == null) {
                    _backupRunDao = new BackupRunDaoImpl(this);
                }
                return _backupRunDao;
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared; version changes rely on whatever the builder
        // configures.
        return Arrays.asList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker only watches tbl_backup_run for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_backup_run");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 2 is the schema version. The first hash is the identity hash checked against
        // room_master_table, and the second is the legacy hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
                // The column types and NOT NULL flags must match the checks in onValidateSchema below, or opening
                // the database will report a schema mismatch.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `tbl_backup_run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_work_id` TEXT NOT NULL, `completed_time` INTEGER NOT NULL, `backup_type` TEXT NOT NULL, `backup_status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `status_message_res` INTEGER NOT NULL, `skipped_files` INTEGER NOT NULL)");
                // An index on the primary key column; it is listed again in the expected indices
                // in onValidateSchema.
                _frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_backup_run_id` ON `tbl_backup_run` (`id`)");
                // Room keeps its identity hash in this table to detect a schema that does not
                // match this code.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. OR REPLACE
                // keeps a single row when tables are created again.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f107a752cc3542c528f71e426df619a7')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `tbl_backup_run`");

                // Each registered callback is only null-checked here; a null entry throws a
                // NullPointerException.
                final List<? extends RoomDatabase.Callback> _cb = BackupDatabase_Impl.this.mCallbacks;
                if (_cb != null) {

                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        Objects.requireNonNull(_cb.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _cb = BackupDatabase_Impl.this.mCallbacks;
                if (_cb != null) {

                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        Objects.requireNonNull(_cb.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both see the opened database.
                BackupDatabase_Impl.this.mDatabase = _db;

                BackupDatabase_Impl.this.internalInitInvalidationTracker(_db);

                final List<? extends RoomDatabase.Callback> _cb = BackupDatabase_Impl.this.mCallbacks;
                if (_cb != null) {
                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        _cb.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) { }

            // Runs once migrations finish, removing FTS sync triggers through DBUtil.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) { DBUtil.dropFtsSyncTriggers(_db); }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Sized for the eight columns. In each Column, the third argument is the NOT NULL
                // flag and the fourth is the column's position in the primary key: 1 for id and 0
                // for every other column.
                final HashMap<String, TableInfo.Column> _columnsTblBackupRun = new HashMap<String, TableInfo.Column>(8);

                _columnsTblBackupRun.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTblBackupRun.put("unique_work_id", new TableInfo.Column("unique_work_id", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("completed_time", new TableInfo.Column("completed_time", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_type", new TableInfo.Column("backup_type", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_status", new TableInfo.Column("backup_status", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("status_message_res", new TableInfo.Column("status_message_res", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("skipped_files", new TableInfo.Column("skipped_files", "INTEGER", true, 0, null, 1));

                final HashSet<TableInfo.ForeignKey> _foreignKeysTblBackupRun = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblBackupRun = new HashSet<TableInfo.Index>(1);

                // A non-unique ascending index on id, matching the CREATE INDEX statement in
                // createAllTables.
                _indicesTblBackupRun.add(new TableInfo.Index("index_tbl_backup_run_id", false, Arrays.asList("id"), Arrays.asList("ASC")));

                final TableInfo _infoTblBackupRun = new TableInfo("tbl_backup_run", _columnsTblBackupRun, _foreignKeysTblBackupRun, _indicesTblBackupRun);
                // Reads the real columns, foreign keys and indices from the open database so they
                // can be compared with the expected ones.
                final TableInfo _existingTblBackupRun = TableInfo.read(_db, "tbl_backup_run");

                // A mismatch in any column, index or foreign key returns an invalid result with
                // both layouts in the message, and opening the database then fails.
                if (!_infoTblBackupRun.equals(_existingTblBackupRun))
                    return new RoomOpenHelper.ValidationResult(false, "tbl_backup_run(com.calrizo.backup.data.dto.BackupRunDTO).\n Expected:\n" + _infoTblBackupRun + "\n Found:\n" + _existingTblBackupRun);

                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "f107a752cc3542c528f71e426df619a7", "c9d64a51a260f6a880eadaa282be74d1");

        if (configuration.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper built by the configured factory opens the file named in configuration.name
        // with the callback above.
        final SupportSQLiteOpenHelper.Configuration _config = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_config);
    }

    /**
     * Empties the one table of this database; the table has no foreign keys, so no foreign key
     * check is deferred.
     */
    @Override
    public final void clearAllTables() {
        super.performClear(false, "tbl_backup_run");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map map = new HashMap<Class<?>, List<Class<?>>>();

        // BackupRunDao is listed with an empty list because it needs no type converters.
        map.put(BackupRunDao.class, Collections.emptyList());

        return map;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, since no auto-migration specs are used.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }
}
