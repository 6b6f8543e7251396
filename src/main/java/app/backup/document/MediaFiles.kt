/*
 * Holds the MediaStore query constants shared by BackupScanner implementations: the Files content
 * URIs for the external and internal volumes, a column list chosen by SDK level, and a MIME_TYPE
 * IN selection whose placeholders line up one to one with the PROJECTION values passed as its
 * arguments.
 */
package app.backup.document

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import backup.scan.BackupScanner
import permission.request.PermissionUtils

interface MediaFiles : BackupScanner {
    companion object MediaSelection {
        val CONTENT_URIS: List<Uri> = if (PermissionUtils.isScopedStorage()) {
            listOf(
                MediaStore.Files.getContentUri("external"),
                MediaStore.Files.getContentUri("internal")
            )
        } else {
            listOf(
                MediaStore.Files.getContentUri("external"),
                MediaStore.Files.getContentUri("internal")
            )
        }

        /**
         * Always five columns: three shared ones, plus two that depend on the SDK level.
         */
        val COLUMNS: ArrayList<String> = arrayListOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE
        ).apply {
            // From Q on, DISPLAY_NAME and DATE_TAKEN are added; below Q, DATE_ADDED and DATA are
            // added instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(MediaStore.MediaColumns.DISPLAY_NAME)
                add(MediaStore.MediaColumns.DATE_TAKEN)
            } else {
                add(MediaStore.MediaColumns.DATE_ADDED)
                add(MediaStore.MediaColumns.DATA)
            }
        }

        val PROJECTION =
            FileFormat.values().map { it.extensions }.flatten().distinct().toTypedArray()

        /**
         * There is one "?" per distinct PROJECTION entry, so three entries give "IN (?, ?, ?)" and
         * PROJECTION can be bound as the selection arguments.
         */
        @Suppress("SpreadOperator") val SELECTION =
            MediaStore.MediaColumns.MIME_TYPE + " IN (" +
                PROJECTION.joinToString(", ", transform = { "?" }) + ')'
    }
}
