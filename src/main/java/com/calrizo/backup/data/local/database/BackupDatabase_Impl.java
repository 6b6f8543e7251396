/*
 * Builds and checks the SQLite schema for one backup-run table and hands out a single shared DAO
 * over it. f wraps an open callback whose methods create the table, its index and an identity row
 * in room_master_table, drop the table, compare the stored table with the expected description,
 * and pass the opened database to the callbacks registered in h. e names tbl_backup_run as the
 * only tracked table. accountDao creates the DAO lazily on first use.
 */
package com.calrizo.backup.data.local.database;

import android.content.Context;

import core.app.backup.data.local.dao.BackupRunDao;
import core.app.backup.data.local.dao.BackupRunDao_Impl;

import f.w.i_2;
import f.w.l;
import f.w.m;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BackupDatabase_Impl extends BackupDatabase {
    /**
     * Volatile, so a DAO published inside the lock is seen fully by threads that take the unlocked
     * fast path in accountDao.
     */
    public volatile BackupRunDao backupRunDao;

    @Override
    public i_2 e() {
        // Both maps stay empty because there are no shadow tables or views, only tbl_backup_run.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "tbl_backup_run");
    }

    @Override
    public f.y.a.c f(f.w.c config) {
        // The first hex string passed after this callback equals the one written into
        // room_master_table below, so the two must change together with the schema.
        final m _openCallback = new m(config, new m.a(1) {
            @Override
            public void a(f.y.a.b_2 _db) {
                ((f.y.a.f.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `tbl_backup_run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_work_id` TEXT NOT NULL, `completed_time` INTEGER NOT NULL, `backup_type` TEXT NOT NULL, `backup_status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `status_message_res` INTEGER NOT NULL)");
                ((f.y.a.f.a) _db).f.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_backup_run_id` ON `tbl_backup_run` (`id`)");
                ((f.y.a.f.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((f.y.a.f.a) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bc634e374d465f8b377289944c0e504')");
            }

            @Override
            public void b(f.y.a.b_2 _db) {
                ((f.y.a.f.a) _db).f.execSQL("DROP TABLE IF EXISTS `tbl_backup_run`");
                // Reads the current callbacks list, and a null list skips the loop. Each entry is
                // only checked for null, so a null entry throws NullPointerException and nothing
                // is called on it.
                List<l.b_2> callbacks = BackupDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(BackupDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(f.y.a.b_2 _db) {
                // Runs the same null check over the callbacks as b does, but drops nothing.
                List<l.b_2> callbacks = BackupDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(BackupDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(f.y.a.b_2 _db) {
                // The database is stored in a_4 before i and the registered callbacks run, so code
                // they reach can already see it.
                BackupDatabase_Impl.this.a_4 = _db;
                BackupDatabase_Impl.this.i(_db);
                List<l.b_2> callbacks = BackupDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        BackupDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void f(f.y.a.b_2 _db) {
                f.w.u.b_2.a(_db);
            }

            @Override
            public m.b_2 g(f.y.a.b_2 _db) {
                final HashMap<String, f.w.u.d_2.a> _columnsTblBackupRun = new HashMap<String, f.w.u.d_2.a>(7);
                // Every column passes true, matching NOT NULL on each column in the CREATE
                // statement. Only id has 1 as the fourth argument, and it is the column declared
                // PRIMARY KEY.
                _columnsTblBackupRun.put("id", new f.w.u.d_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsTblBackupRun.put("unique_work_id", new f.w.u.d_2.a("unique_work_id", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("completed_time", new f.w.u.d_2.a("completed_time", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_type", new f.w.u.d_2.a("backup_type", "TEXT", true, 0, null, 1));
                _columnsTblBackupRun.put("backup_status", new f.w.u.d_2.a("backup_status", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("error_code", new f.w.u.d_2.a("error_code", "INTEGER", true, 0, null, 1));
                _columnsTblBackupRun.put("status_message_res", new f.w.u.d_2.a("status_message_res", "INTEGER", true, 0, null, 1));
                final HashSet<f.w.u.d_2.b_2> _foreignKeysTblBackupRun = new HashSet<f.w.u.d_2.b_2>(0);
                final HashSet<f.w.u.d_2.d_3> _indicesTblBackupRun = new HashSet<f.w.u.d_2.d_3>(1);
                // Mirrors the plain, non-UNIQUE index created above. Its name, flag and column
                // list must agree with the stored index for the comparison below to pass.
                _indicesTblBackupRun.add(new f.w.u.d_2.d_3("index_tbl_backup_run_id", false, Arrays.asList("id")));
                final f.w.u.d_2 _infoTblBackupRun = new f.w.u.d_2("tbl_backup_run", _columnsTblBackupRun, _foreignKeysTblBackupRun, _indicesTblBackupRun);
                final f.w.u.d_2 _existingTblBackupRun = f.w.u.d_2.a(_db, "tbl_backup_run");
                // If the expected description does not equal the one read back from _db, the
                // result is false and its message names the DTO class and prints both forms side
                // by side.
                if (!_infoTblBackupRun.equals(_existingTblBackupRun)) {
                    return new m.b_2(false, "tbl_backup_run(com.calrizo.backup.data.dto.BackupRunDTO).\n"
                            + " Expected:\n" + _infoTblBackupRun + "\n"
                            + " Found:\n" + _existingTblBackupRun);
                }
                return new m.b_2(true, null);
            }

            @Override
            public void e(f.y.a.b_2 _db) {
            }
        }, "4bc634e374d465f8b377289944c0e504", "09558f0770b5c35ede988772cfb2557e");
        Context context = config.b;
        String name = config.c;
        // The context is required, so a null one fails here with IllegalArgumentException before
        // any helper config is built. The name is passed on as it is.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.y.a.c.b_2 _sqliteConfig = new f.y.a.c.b_2(context, name, _openCallback, false);
        return config.a.a(_sqliteConfig);
    }

    @Override
    public BackupRunDao accountDao() {
        // Double-checked locking. The first check skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (backupRunDao != null) {
            return backupRunDao;
        } else {
            synchronized(this) {
                if (backupRunDao == null) {
                    backupRunDao = new BackupRunDao_Impl(this);
                }
                return backupRunDao;
            }
        }
    }
}
