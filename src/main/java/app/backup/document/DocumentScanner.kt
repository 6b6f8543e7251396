/*
 * Scans device storage for document files through the content resolver and streams each approved
 * file with a positive size into the shared scan data as an upload candidate. A caller first hands
 * over the ScanData through publishScanData and then runs startBackupScan. That method queries
 * each content URI in turn, reads the column indexes once per cursor and runs one
 * CreateAndSendFileContinuation per row on the IO dispatcher. doSanityCheck counts the rows of the
 * same queries and pairs that count with the helper's protected-file count. When hasStorageAccess
 * is false, the scan sends nothing and the sanity check returns (0, 0).
 */
package app.backup.document

import android.content.Context
import android.database.Cursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.backup2.BackupRepository
import backup.FileCategory
import backup.legacy.LegacyBackupCrudHelper
import backup.scan.BackupScanner
import android.util.Log
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import permission.request.PermissionUtils

/**
 * Document scanner that finds all files in storage that qualify for backup
 */
class DocumentScanner internal constructor(
    val context: Context,
    internal val legacyBackupCrudHelper: LegacyBackupCrudHelper,
) : MediaFiles {

    // Initialized in `publishScanData`
    lateinit var scanData: BackupScanner.ScanData

    /**
     * Koin resolves this lazily, so the repository is only created when hasStorageAccess first
     * reads it on a path that needs no permission check.
     */
    val sanityCheckerLazy: Lazy<BackupRepository> = inject(BackupRepository::class.java)

    override fun publishScanData(scanData: BackupScanner.ScanData) {
        this.scanData = scanData
    }

    override suspend fun startBackupScan() {
        if (!hasStorageAccess()) {
            return
        }
        val fileContentUris = MediaFiles.CONTENT_URIS
        for (documentUri in fileContentUris) {
            val cursor = context.contentResolver.query(
                documentUri,
                MediaFiles.COLUMNS.toTypedArray(), // Which columns to return
                MediaFiles.SELECTION, // Which rows to return
                MediaFiles.PROJECTION, // Selection arguments
                null, // Ordering
            )

            var internalCursorColumns: FileCursorColumns? = null
            // Column indexes are looked up only when the cursor has a first row. A null or empty
            // cursor leaves them null, so the loop below is skipped, but the cursor is still
            // closed.
            if (cursor?.moveToFirst() == true) {
                internalCursorColumns = FileCursorColumns(
                    fileIdColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID),
                    fileDisplayNameColumnIndex =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    } else {
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    },
                    fileDateModifiedColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED),
                    fileDateTakenColumnIndex = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)
                    } else {
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                    },
                    fileSizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE),
                )
            }
            if (cursor != null && internalCursorColumns != null) {
                try {
                    do {
                        val fileId = cursor.getLong(internalCursorColumns.fileIdColumnIndex)
                        val fileDisplayName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Before Q the index points at the full path column, so only the last
                            // path segment is kept; for example, /storage/emulated/0/Docs/a.pdf
                            // gives a.pdf.
                            File(cursor.getString(internalCursorColumns.fileDisplayNameColumnIndex)).name
                        } else {
                            cursor.getString(internalCursorColumns.fileDisplayNameColumnIndex)
                        }
                        // The column holds seconds, so a stored value of 1,000 becomes 1,000,000
                        // milliseconds.
                        val dateModified = cursor.getLong(internalCursorColumns.fileDateModifiedColumnIndex) * 1000 // millisecs
                        // Before Q the date taken copies the converted modification time. From Q
                        // on, the DATE_TAKEN value is used as read.
                        val dateTaken = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            dateModified
                        } else {
                            cursor.getLong(internalCursorColumns.fileDateTakenColumnIndex)
                        }
                        val size = cursor.getLong(internalCursorColumns.fileSizeColumnIndex)

                        // Rows of zero or negative size are skipped. Inside a do-while, continue
                        // still runs moveToNext, so the walk goes on to the next row.
                        if (0 >= size) {
                            continue
                        }
                        val fileItemUri = Uri.withAppendedPath(documentUri, fileId.toString())

                        // Each row runs in its own IO context, and the continuation checks that
                        // context's scope for cancellation before filtering.
                        withContext(Dispatchers.IO) {
                            CreateAndSendFileContinuation(
                                scanner = this@DocumentScanner,
                                mediaId = fileId,
                                uri = fileItemUri,
                                displayName = fileDisplayName,
                                dateTaken = dateTaken,
                                dateModified = dateModified,
                                size = size,
                                mediaType = FileCategory.DOCUMENTS,
                            ).invoke(this)
                        }
                    } while (cursor.moveToNext())
                } catch (e: Exception) {
                    // An exception ends the walk of this URI only. It is logged, and the outer
                    // loop goes on to the next URI.
                    Log.e("DocumentScanner", "Failed to complete document file scan", e)
                }
            }
            cursor?.close()
        }
    }

    override suspend fun doSanityCheck(): Pair<Int, Int> {
        return withContext(Dispatchers.IO) {
            if (!hasStorageAccess()) {
                return@withContext Pair(0, 0)
            }
            val files: List<Cursor?> = MediaFiles.CONTENT_URIS.map { uri ->
                context.contentResolver.query(
                    uri,
                    MediaFiles.COLUMNS.toTypedArray(), // Which columns to return
                    MediaFiles.SELECTION, // Which rows to return
                    MediaFiles.PROJECTION, // Selection arguments
                    null, // Ordering
                )
            }
            // The merged count is the sum of rows over all queried URIs, and it includes the
            // zero-size rows that the scan skips.
            val mergeCursor = MergeCursor(files.toTypedArray())
            val fileCount = mergeCursor.count
            mergeCursor.close()
            val protectedCount: Int = legacyBackupCrudHelper.getProtectedFileCount()
            Pair(fileCount, protectedCount)
        }
    }

    suspend fun hasStorageAccess(): Boolean {
        if (PermissionUtils.shouldCheckPermission()) {
            return PermissionUtils.hasStoragePermission(context)
        }

        // When no permission check is needed, access follows the repository's isSyncPaused result.
        val bucket = sanityCheckerLazy.value.isSyncPaused()
        return bucket
    }

    /**
     * The indexes are read once per cursor and reused for every row. Before Q, the display-name
     * and date-taken slots hold the DATA and DATE_ADDED indexes instead.
     */
    data class FileCursorColumns(
        val fileIdColumnIndex: Int,
        val fileDisplayNameColumnIndex: Int,
        val fileDateModifiedColumnIndex: Int,
        val fileDateTakenColumnIndex: Int,
        val fileSizeColumnIndex: Int,
    )
}
