/*
 * Keeps per-media backup state in the media_files table of a caller-supplied SQLite database, one
 * row per media_id, in which the upload columns record what was uploaded for that media.
 * shouldBackupFile inserts a missing row or, when the stored date or size differs or no upload is
 * recorded, rewrites it with current metadata and clears uploaded_file_id and uploaded_file_size.
 * It also copies the stored upload name into the entity. updateMediaRowAfterCompletion sets the id
 * and size again, saveUploadAsFileName writes the entity's upload name, and getProtectedFileCount
 * counts rows where all three upload columns are non-null. Every query runs on Dispatchers.IO, but
 * only saveUploadAsFileName is serialised by a mutex.
 */
package backup.legacy

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The database is passed in and used as is; no method here opens or closes it.
 */
internal class LegacyBackupCrudHelper(
    context: Context,
    private val legacyBackupDatabase: SQLiteDatabase
) {

    // Serialises the read-then-update of saveUploadAsFileName across its suspensions.
    private val saveUploadAsNameLock = Mutex()

    /**
     * Restores the entity's uploadAsName from any media_id row whose uploaded id, media id and
     * size all equal the entity's, then writes the entity's uploadAsName, possibly null, to
     * uploaded_file_name of every row with that media_id. On any exception it logs, clears the
     * upload id and size of those rows and rethrows, so the row stops counting as protected and
     * the next shouldBackupFile reports a change.
     */
    suspend fun saveUploadAsFileName(backupUploadFile: BackupUploadFileEntity): Unit = saveUploadAsNameLock.withLock {
        withContext(Dispatchers.IO) {
            try {
                withContext(Dispatchers.IO) {
                    val tableName = "media_files"

                    val mediaUploadProjection = arrayOf(
                        "media_id",
                        "uploaded_file_id",
                        "uploaded_file_size",
                        "uploaded_file_name"
                    )

                    // Only media_id is bound as a '?' argument; the projection and table name are
                    // fixed strings.
                    val rawQuery = StringBuilder().run {
                        append("SELECT ${mediaUploadProjection.joinToString(",")}")
                        append(" FROM $tableName ")
                        append(" WHERE (media_id = ?)")

                        this
                    }.toString()

                    val args = arrayOf(
                        backupUploadFile.mediaId.toString()
                    )

                    val cursor = legacyBackupDatabase.rawQuery(rawQuery, args)

                    val mediaIdIndex =
                        cursor.getColumnIndexOrThrow(mediaUploadProjection[0])
                    val uploadedFileIdIndex =
                        cursor.getColumnIndexOrThrow(mediaUploadProjection[1])
                    val uploadedFileSizeIndex =
                        cursor.getColumnIndexOrThrow(mediaUploadProjection[2])
                    val uploadedFileNameIndex =
                        cursor.getColumnIndexOrThrow(mediaUploadProjection[3])

                    try {
                        while (cursor.moveToNext()) {
                            val fileId = cursor.getString(uploadedFileIdIndex)
                            val mediaId = cursor.getLong(mediaIdIndex)
                            val fileSize = cursor.getLong(uploadedFileSizeIndex)
                            val uploadedName = cursor.getString(uploadedFileNameIndex)

                            // Example: a row holding id "abc", media 5, size 100 matches an entity
                            // with id "abc", media 5, size 100, so the stored name replaces the
                            // entity's; with entity size 101 there is no match and the entity's
                            // own name is written back over the row.
                            if (fileId == backupUploadFile.id && mediaId == backupUploadFile.mediaId && fileSize == backupUploadFile.size) {
                                backupUploadFile.uploadAsName = uploadedName
                            }
                        }
                    } finally {
                        cursor.close()
                    }
                }

                val values = ContentValues()
                val uploadedFileName = backupUploadFile.uploadAsName
                // A null uploadAsName is stored as SQL NULL, which removes the row from
                // getProtectedFileCount.
                values.put("uploaded_file_name", uploadedFileName)

                legacyBackupDatabase.update(
                    "media_files",
                    values,
                    "media_id = ?",
                    arrayOf(
                        backupUploadFile.mediaId.toString()
                    )
                )
            } catch (e: Exception) {
                val tagName = this.javaClass.simpleName

                Log.e(
                    tagName,
                    "Unable to save uploadAsName [${backupUploadFile.uploadAsName}]",
                    e
                )

                // Clearing the id and size makes the failed row look like an unfinished upload to
                // shouldBackupFile and getProtectedFileCount.
                withContext(Dispatchers.IO) {
                    val values = ContentValues()
                    values.put("uploaded_file_id", null as String?)
                    values.put("uploaded_file_size", null as Long?)

                    legacyBackupDatabase.update(
                        "media_files",
                        values,
                        "media_id = ?",
                        arrayOf(
                            backupUploadFile.mediaId.toString()
                        )
                    )
                }

                // Rethrowing hands the failure to the caller; withLock still releases the mutex.
                throw e
            }
        }
    }

    /**
     * Returns (row changed and was rewritten, no upload name is stored). Side effects: the row is
     * inserted or updated, and the entity's uploadAsName is set from the row. Any exception other
     * than a missing column is printed and the pair falls back to the values held so far, (false,
     * false) unless the insert branch already ran.
     */
    suspend fun shouldBackupFile(
        backupUploadFile: BackupUploadFileEntity,
        runNumber: Long
    ): Pair<Boolean, Boolean> {
        return withContext(Dispatchers.IO) {
            var metaChangeHolder = false
            var isFirstTimeBackupHolder = false

            var cursor: Cursor? = null
            try {
                cursor = resolveMediaRecord(backupUploadFile)

                val contentValues = ContentValues()
                contentValues.put("media_id", backupUploadFile.mediaId)
                contentValues.put("media_uri", backupUploadFile.uri.toString())
                contentValues.put("media_display_name", backupUploadFile.displayName)
                contentValues.put("media_date_modified", backupUploadFile.dateModified)
                contentValues.put("media_date_taken", backupUploadFile.dateTaken)
                contentValues.put("media_size", backupUploadFile.size)
                // last_seen_run is written only on insert or on a change; an unchanged row keeps
                // its earlier run number.
                contentValues.put("last_seen_run", runNumber)

                // No row for this media_id: the new row gets current metadata and the result is
                // (true, true).
                if (cursor.count == 0) {
                    legacyBackupDatabase.insert(
                        "media_files",
                        null,
                        contentValues
                    )

                    metaChangeHolder = true
                    isFirstTimeBackupHolder = true
                } else {
                    if (cursor.moveToFirst()) {
                        var isFirstTimeBackup = false
                        var metaChange = false

                        try {
                            val mediaDateModifiedIdx =
                                cursor.getColumnIndexOrThrow("media_date_modified")
                            val mediaSizeIdx =
                                cursor.getColumnIndexOrThrow("media_size")
                            val uploadedFileNameIdx =
                                cursor.getColumnIndexOrThrow("uploaded_file_name")
                            val uploadedFileIdIdx =
                                cursor.getColumnIndexOrThrow("uploaded_file_id")
                            val uploadedFileSizeIdx =
                                cursor.getColumnIndexOrThrow("uploaded_file_size")

                            val existingMediaDateModified = cursor.getLong(mediaDateModifiedIdx)
                            val existingMediaSize = cursor.getLong(mediaSizeIdx)

                            val existingUploadedFileId = cursor.getString(uploadedFileIdIdx)
                            val existingUploadedFileSize = cursor.getLong(uploadedFileSizeIdx)

                            val uploadedName = cursor.getString(uploadedFileNameIdx)
                            // The stored name overwrites the entity's, even when the stored value
                            // is null.
                            backupUploadFile.uploadAsName = uploadedName

                            // Example: stored date 1000, size 500, entity date 1000, size 500 and
                            // uploaded id null gives (true, true) when no name is stored, (true,
                            // false) when one is. A differing date or size gives (true, false)
                            // regardless of the upload columns. Matching metadata with an id and
                            // nonzero size gives (false, false) and no write.
                            if (existingMediaDateModified != backupUploadFile.dateModified ||
                                existingMediaSize != backupUploadFile.size) {
                                metaChange = true
                            } else if (existingUploadedFileId == null || existingUploadedFileSize == 0L) {
                                metaChange = true
                                isFirstTimeBackup = backupUploadFile.uploadAsName == null
                            }

                            if (metaChange) {
                                // Store the current media details and clear the previous upload
                                contentValues.putNull("uploaded_file_id")
                                contentValues.putNull("uploaded_file_size")

                                // uploaded_file_name is not in contentValues, so the update keeps
                                // it; media_id is rewritten with its own value.
                                legacyBackupDatabase.update(
                                    "media_files",
                                    contentValues,
                                    "media_id = ?",
                                    arrayOf(
                                        "${backupUploadFile.mediaId}"
                                    )
                                )
                            }

                            metaChangeHolder = metaChange
                            isFirstTimeBackupHolder = isFirstTimeBackup

                        } catch (e: IllegalArgumentException) {
                            // Required columns are missing; the record is left as it is
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors here are swallowed rather than thrown, unlike saveUploadAsFileName.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            Pair(
                metaChangeHolder,
                isFirstTimeBackupHolder
            )
        }
    }

    /**
     * Returns an open cursor of at most the rows for this media_id; the caller owns it and must
     * close it.
     */
    private suspend fun resolveMediaRecord(
        backupUploadFile: BackupUploadFileEntity
    ): Cursor {
        return withContext(Dispatchers.IO) {
            val tableName = "media_files"

            val mediaUploadProjection = arrayOf(
                "media_id",
                "uploaded_file_id",
                "uploaded_file_size",
                "media_date_modified",
                "media_size",
                "uploaded_file_name"
            )

            val selection = StringBuilder().run {
                append(
                    "$tableName.media_id = ?"
                )

                toString()
            }
            val selectionArgs = arrayOf(
                "${backupUploadFile.mediaId}"
            )

            legacyBackupDatabase.query(
                tableName,
                mediaUploadProjection,
                selection,
                selectionArgs,
                null,
                null,
                null
            )
        }
    }

    /**
     * Counts rows whose name, id and size are all non-null; rows cleared by shouldBackupFile or by
     * a failed saveUploadAsFileName drop out.
     */
    suspend fun getProtectedFileCount(): Int {
        return withContext(Dispatchers.IO) {
            val query = "SELECT COUNT(*) FROM media_files WHERE uploaded_file_name IS NOT NULL AND uploaded_file_id IS NOT NULL AND uploaded_file_size IS NOT NULL"

            legacyBackupDatabase.rawQuery(query, null).use { cursor ->
                if (cursor.moveToNext()) {
                    // COUNT(*) yields a single row, so the 0 fallback applies only when the cursor
                    // has none.
                    cursor.getInt(0)
                } else {
                    0
                }
            }
        }
    }

    /**
     * Records the uploaded file's id and size on the row of this media_id, which marks it as
     * protected; the stored upload name is left as it is.
     */
    suspend fun updateMediaRowAfterCompletion(uploadedFileId: String, uploadedFileSize: Long, mediaId: Long) {
        // Runs outside saveUploadAsNameLock and touches every row with this media_id.
        withContext(Dispatchers.IO) {
            val values = ContentValues()
            values.put("uploaded_file_id", uploadedFileId)
            values.put("uploaded_file_size", uploadedFileSize)
            legacyBackupDatabase.update("media_files", values, "media_id = ?", arrayOf(mediaId.toString()))
        }
    }
}
