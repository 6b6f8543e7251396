/*
 * Room database storing backup run rows in one table, one file per account, opened through create
 * with the migration that brings version 1 files up to version 2. Each create call builds a new
 * database and leaves the instance field untouched.
 */
package com.calrizo.backup.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calrizo.backup.data.dto.BackupRunDTO
import app.backup.BackupRunDao

/**
 * The version must equal the migration's end version of 2; with exportSchema false, no schema file
 * is written at build time.
 */
@Database(entities = [BackupRunDTO::class], version = 2, exportSchema = false)
abstract class BackupDatabase : RoomDatabase() {
    abstract fun backupDao(): BackupRunDao

    companion object {
        @Volatile
        @JvmField
        var instance: BackupDatabase? = null

        // Each account gets its own database file.
        fun create(context: Context, accountId: Int): BackupDatabase {
            return Room.databaseBuilder(
                context, BackupDatabase::class.java,
                "local_backup_account_$accountId.db"
            ).addMigrations(MIGRATION_1_2).build()
        }

        // Version 2 adds the skipped files counter to the backup run table.
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 0 lets existing rows meet NOT NULL, matching skippedFilesCount's default
                // in the entity.
                database.execSQL("ALTER TABLE tbl_backup_run ADD COLUMN skipped_files INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
