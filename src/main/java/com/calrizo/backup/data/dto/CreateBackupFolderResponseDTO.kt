/*
 * Gson reply model pairing a backup folder with the JSON flag isNewFolder, read into
 * isNewBackupFolder.
 */
package com.calrizo.backup.data.dto

import com.google.gson.annotations.SerializedName

data class CreateBackupFolderResponseDTO(
    @field:SerializedName("backupFolder") val backupFolder: BackupFolderDTO,
    @field:SerializedName("isNewFolder") val isNewBackupFolder: Boolean
)
