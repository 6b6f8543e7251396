/*
 * A mutable result that pairs a backup folder, which may be null, with whether that folder was
 * newly created.
 */
package com.calrizo.backup.domain.entity

import com.calrizo.briefcase.domain.entity.FileEntity

data class CreateBackupFolderEntity(
    var backupFolder: FileEntity? = null,
    var isNewFolder: Boolean = false
)
