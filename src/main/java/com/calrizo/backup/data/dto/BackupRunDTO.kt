/*
 * Room entity for one row of tbl_backup_run. An id left at 0 is generated on insert, and
 * skippedFilesCount is stored under the column skipped_files that the migration to version 2
 * creates.
 */
package com.calrizo.backup.data.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "tbl_backup_run")
data class BackupRunDTO(
    @field:PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uniqueId: UUID,
    val backupCompleteTime: Long = 0,
    val type: String,
    val status: Int = 3,
    val errorCode: Int = 0,
    val statusMessageResId: Int = 0,
    @ColumnInfo(name = "skipped_files") val skippedFilesCount: Int = 0
)
