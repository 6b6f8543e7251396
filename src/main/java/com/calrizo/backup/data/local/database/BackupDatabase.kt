/*
 * Declares a Room database that exposes the account DAO and is built with one database file per
 * account id.
 */
package com.calrizo.backup.data.local.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calrizo.backup.data.local.dao.AccountDao

abstract class BackupDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    
    companion object {
        @Volatile
        private var instance: BackupDatabase? = null
        
        /**
         * Each call builds a fresh database object; for example, id 7 opens
         * local_backup_account_7.db.
         */
        fun buildDatabase(context: Context, accountId: Int): BackupDatabase =
            Room.databaseBuilder(context, BackupDatabase::class.java, "local_backup_account_${accountId}.db")
                .build()
    }
}
