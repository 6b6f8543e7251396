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

import v1.j_2;
import v1.r_2;
import v1.s_2;

public final class BackupDatabase_Impl extends BackupDatabase {

    /**
     * Volatile so the unlocked first check in backupDao sees a fully built instance published by
     * another thread.
     */
    public volatile BackupRunDaoImpl _backupRunDao;

    @Override
    public final BackupRunDao backupDao() {
        // Double-checked locking: the common path takes no lock, and the locked recheck stops two
        // threads from both creating a DAO.
        if (_backupRunDao != null) {
            return _backupRunDao;
        } else {
            synchronized(this) {
                if(_backupRunDao == null) {
                    _backupRunDao = new BackupRunDaoImpl(this);
                }
                return _backupRunDao;
            }
        }
    }

    @Override
    public final List g() {
        return Arrays.asList();
    }

    @Override
    public final androidx.room.InvalidationTracker e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // Only tbl_backup_run is tracked for change notifications; there are no shadow tables or
        // views.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_backup_run");
    }

    @Override
    public final z1.c_2 f(final j_2 configuration) {
        final s_2 _openCallback = new s_2(configuration, new s_2.a_2(2) {

            @Override
            public final void a(z1.b_2 _db) {
                final a2.b_2 _frameworkDb = (a2.b_2) _db;
                // The column types and NOT NULL flags must match the checks in g below, or opening
                // the database will report a schema mismatch.
                _frameworkDb.o("CREATE TABLE IF NOT EXISTS `tbl_backup_run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_work_id` TEXT NOT NULL, `completed_time` INTEGER NOT NULL, `backup_type` TEXT NOT NULL, `backup_status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `status_message_res` INTEGER NOT NULL, `skipped_files` INTEGER NOT NULL)");
                // An index on the primary key column; it is listed again in the expected indices
                // in g.
                _frameworkDb.o("CREATE INDEX IF NOT EXISTS `index_tbl_backup_run_id` ON `tbl_backup_run` (`id`)");
                _frameworkDb.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the identity hash passed with the callback,
                // which is used to detect schema changes.
                _frameworkDb.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f107a752cc3542c528f71e426df619a7')");
            }

            @Override
            public final void b(z1.b_2 _db) {
                ((a2.b_2) _db).o("DROP TABLE IF EXISTS `tbl_backup_run`");

                final List<r_2.b_2> _cb = BackupDatabase_Impl.this.g;
                if (_cb != null) {

                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        Objects.requireNonNull(_cb.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                final List<r_2.b_2> _cb = BackupDatabase_Impl.this.g;
                if (_cb != null) {

                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        Objects.requireNonNull(_cb.get(_i));
                    }
                }
            }

            @Override
            public final void d(z1.b_2 _db) {
                ((r_2) BackupDatabase_Impl.this).a = _db;

                // The database handle is stored before the registered callbacks run, so they can
                // use it.
                BackupDatabase_Impl.this.m(_db);

                final List<r_2.b_2> _cb = BackupDatabase_Impl.this.g;
                if (_cb != null) {
                    for (int _i = 0, _size = _cb.size(); _i < _size; _i = _i + 1) {
                        _cb.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() { }

            @Override
            public final void f(z1.b_2 _db) { x1.c_2.a(_db); }

            @Override
            public final s_2.b_2 g(z1.b_2 _db) {
                final HashMap<String, x1.d_2.a_2> _columnsTblBackupRun = new HashMap<String, x1.d_2.a_2>(8);

                _columnsTblBackupRun.put("id", new x1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTblBackupRun.put("unique_work_id", new x1.d_2.a_2("unique_work_id", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("completed_time", new x1.d_2.a_2("completed_time", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_type", new x1.d_2.a_2("backup_type", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_status", new x1.d_2.a_2("backup_status", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("error_code", new x1.d_2.a_2("error_code", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("status_message_res", new x1.d_2.a_2("status_message_res", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("skipped_files", new x1.d_2.a_2("skipped_files", "INTEGER", true, 0, null, 1));

                final HashSet<x1.d_2.b_2> _foreignKeysTblBackupRun = new HashSet<x1.d_2.b_2>(0);
                final HashSet<x1.d_2.d_3> _indicesTblBackupRun = new HashSet<x1.d_2.d_3>(1);

                // The expected index must list the same name, column and order as the CREATE INDEX
                // statement above.
                _indicesTblBackupRun.add(new x1.d_2.d_3("index_tbl_backup_run_id", false, Arrays.asList("id"), Arrays.asList("ASC")));

                final x1.d_2 _infoTblBackupRun = new x1.d_2("tbl_backup_run", _columnsTblBackupRun, _foreignKeysTblBackupRun, _indicesTblBackupRun);
                final x1.d_2 _existingTblBackupRun = x1.d_2.a(_db, "tbl_backup_run");

                // Any difference from the live table, such as a changed column, makes this check
                // fail and returns both table descriptions for diagnosis.
                if (!_infoTblBackupRun.equals(_existingTblBackupRun))
                    return new s_2.b_2(false, "tbl_backup_run(com.calrizo.backup.data.dto.BackupRunDTO).\n Expected:\n" + _infoTblBackupRun + "\n Found:\n" + _existingTblBackupRun);

                return new s_2.b_2(true, null);
            }

        }, "f107a752cc3542c528f71e426df619a7", "c9d64a51a260f6a880eadaa282be74d1");

        // A configuration without a context is rejected before the open helper is built.
        if (configuration.b == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final z1.c_2.b_2 _config = new z1.c_2.b_2(configuration.b, configuration.c, _openCallback, false, false);
        return configuration.a.g(_config);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        Map map = new HashMap<Class<?>, List<Class<?>>>();

        // The DAO declares no type converters, so it maps to an empty list.
        map.put(BackupRunDao.class, Collections.emptyList());

        return map;
    }

    @Override
    public final Set<Class<? extends w1.a_2>> h() {
        return new HashSet<Class<? extends w1.a_2>>();
    }
}
