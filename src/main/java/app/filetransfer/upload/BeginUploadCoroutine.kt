/*
 * Turns picked clip items into stored transfers. For each item with a URI, it queries the display
 * name and size and adds a BackupFileItem for the target folder and upload id to source.transfers.
 * It then saves them all and passes a copy to uploadFiles.
 */
package app.filetransfer.upload

import android.content.ClipData
import android.provider.OpenableColumns
import com.calrizo.briefcase.domain.entity.FileEntity
import uploads.BackupFileItem

internal class BeginUploadCoroutine(
    private val source: FileUploadContentSource,
    private val targetFolder: FileEntity,
    private val clipData: ClipData
) {

    suspend fun run() {
        source.from()

        val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        for (index in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(index).uri ?: continue

            // A null or empty cursor adds nothing for this item.
            source.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToNext()) return@use
                // Indices follow the projection order, so 0 is the display name and 1 is the size.
                val name = cursor.getString(0)
                val size = cursor.getLong(1)

                source.transfers.add(
                    BackupFileItem(
                        uri,
                        name,
                        size,
                        targetFolder.id,
                        source.uploadId
                    )
                )
            }
        }

        source.transferRepository.saveTransfers(source.transfers)

        // A copy: a pause or cancel clears transfers while the batch is still being gone through.
        source.uploadFiles(source.transfers.toList())
    }
}
