/*
 * Scans the device's MediaStore image, video and audio collections and passes each row that is not
 * filtered out to createAndSendFileToBackupContinuation, one collection URI at a time. getScanUris
 * decides which collection URIs are queried, checking per-type read permissions on Android 13 and
 * later. startBackupScan derives a category from each URI's path, queries that URI and walks its
 * rows. doSanityCheck counts every row across the same URIs and pairs that count with the legacy
 * helper's protected-file count. publishScanData must run before anything reads scanData.
 */
package app.backup.scan

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.backup.scan.MediaQuery.ColumnIndices
import backup.FileCategory
import backup.legacy.LegacyBackupCrudHelper
import backup.scan.BackupScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging2.AppLogger
import permissions.Permission

class MediaFileScanner internal constructor(
    private val context: Context,
    internal val legacyBackupCrudHelper: LegacyBackupCrudHelper
) : MediaQuery {

    /**
     * Set only by publishScanData; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var scanData: BackupScanner.ScanData

    override suspend fun startBackupScan() {
        val allUris = getScanUris()
        for (uri in allUris) {
            // The category comes from a case-insensitive substring of the URI path, tested in
            // order, so a path containing both "images" and "video" becomes IMAGE and a path with
            // none of the three becomes NONE.
            val category = when {
                uri.path?.contains("images", true) == true  -> FileCategory.IMAGE
                uri.path?.contains("video", true) == true   -> FileCategory.VIDEO
                uri.path?.contains("audio", true) == true   -> FileCategory.AUDIO
                else -> FileCategory.NONE
            }

            // only music, leaving out ringtones, alarms and notifications
            val selection = if (category == FileCategory.AUDIO) {
                "is_ringtone = 0 AND is_alarm = 0 AND is_notification = 0 AND is_music = 1"
            } else {
                null
            }

            // A null cursor skips the walk, and the safe call on close makes closing it a no-op.
            val cursor = context.contentResolver.query(
                uri,
                MediaQuery.MediaQueryConstants.projection.map { it.toString() }.toTypedArray(),
                selection, null, null
            )

            // moveToFirst is false for an empty result, so the do-while never runs on zero rows.
            if (cursor?.moveToFirst() == true) {
                val mediaColumnIndices = ColumnIndices(
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID),
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME),
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
                    } else {
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                    },
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE),
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                )
                // An exception stops the remaining rows of this URI only; it is logged, the cursor
                // is still closed below, and the outer loop moves to the next URI.
                try {
                    // Go over all items
                    do {
                        val id = cursor.getLong(mediaColumnIndices.mediaIdColumnIndex)
                        val mediaDisplayName = cursor.getString(mediaColumnIndices.mediaDisplayNameColumnIndex)
                        // DATE_MODIFIED is in seconds and is scaled to milliseconds, so 1700000000
                        // becomes 1700000000000.
                        val date = cursor.getLong(mediaColumnIndices.mediaDateModifiedColumnIndex)*1000
                        val dateTaken = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Read as stored, without the seconds-to-milliseconds scaling applied
                            // to date.
                            cursor.getLong(mediaColumnIndices.mediaDateTakenColumnIndex)
                        } else {
                            // Before Q the modified time in milliseconds doubles as the taken
                            // time.
                            date
                        }
                        val size = cursor.getLong(mediaColumnIndices.mediaSizeColumnIndex)
                        val mediaData = cursor.getString(mediaColumnIndices.mediaDataColumnIndex)

                        // exclude music in excluded folders from backup
                        val exclude = category == FileCategory.AUDIO &&
                                (MediaQuery.MediaQueryConstants.excludedFolders.any { mediaData.contains(it, true) })

                        if (!exclude) {
                            // Each row switches to the IO dispatcher separately, while the cursor
                            // walk itself stays on the caller's dispatcher.
                            withContext(Dispatchers.IO) {
                                createAndSendFileToBackupContinuation(
                                    contentUri = uri,
                                    id = id,
                                    displayName = mediaDisplayName,
                                    dateTaken = dateTaken,
                                    dateModified = date,
                                    size = size,
                                    mediaType = category
                                )
                            }
                        }
                    } while (cursor.moveToNext())
                } catch (e: Exception) {
                    AppLogger.logError(e, "Failed to complete media file scan")
                }
            }
            cursor?.close()
        }
    }

    override suspend fun doSanityCheck(): Pair<Int, Int> {
        return withContext(Dispatchers.IO) {
            val cursors = mutableListOf<Cursor?>()
            // No selection is passed here, so every row of each URI is counted, including rows
            // that startBackupScan filters out.
            getScanUris().forEach { cursors.add(context.contentResolver.query(it, MediaQuery.MediaQueryConstants.projection.map { it.toString() }.toTypedArray(), null,null,null)) }
            val cursor = MergeCursor(cursors.toTypedArray())
            val deviceCount = cursor.count
            cursor.close()
            val backupCount = legacyBackupCrudHelper.getProtectedFileCount()
            // The first value is the device row count and the second is the backup's protected
            // count.
            return@withContext Pair(deviceCount, backupCount)
        }
    }

    private fun getScanUris(): List<Uri> {
        val uriList = mutableListOf<Uri>()
        // From Android 13 on, each media type needs its own read permission, and types that are
        // not granted are left out, so the list is empty if none are granted. Below 13, all three
        // are added without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Permission.READ_MEDIA_IMAGES.value) ==
                PackageManager.PERMISSION_GRANTED) {
                uriList.addAll(MediaQuery.MediaQueryConstants.imageUris)
            }
            if (ContextCompat.checkSelfPermission(context, Permission.READ_MEDIA_VIDEO.value) ==
                PackageManager.PERMISSION_GRANTED) {
                uriList.addAll(MediaQuery.MediaQueryConstants.videoUris)
            }
            if (ContextCompat.checkSelfPermission(context, Permission.READ_MEDIA_AUDIO.value) ==
                PackageManager.PERMISSION_GRANTED) {
                uriList.addAll(MediaQuery.MediaQueryConstants.audioUris)
            }
        } else {
            uriList.addAll(MediaQuery.MediaQueryConstants.imageUris)
            uriList.addAll(MediaQuery.MediaQueryConstants.videoUris)
            uriList.addAll(MediaQuery.MediaQueryConstants.audioUris)
        }
        return uriList
    }

    override fun publishScanData(scanData: BackupScanner.ScanData) {
        // Replaces any earlier value.
        this@MediaFileScanner.scanData = scanData
    }
}
