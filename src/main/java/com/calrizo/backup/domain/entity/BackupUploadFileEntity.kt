/*
 * Extends BackupFileItem with mutable media details for an upload. Each field starts out empty:
 * zero timestamps and id, null names, FileCategory.NONE and a blank display name.
 */
package com.calrizo.backup.domain.entity

import backup.FileCategory
import backup.file.BackupFileItem

class BackupUploadFileEntity : BackupFileItem() {
    var dateModified: Long = 0L
    var dateTaken: Long = 0L
    var mediaId: Long = 0L
    var uploadAsName: String? = null
    var uploadAsNameBasePart: String? = null
    var mediaType: FileCategory = FileCategory.NONE
    var displayName: String = ""
}
