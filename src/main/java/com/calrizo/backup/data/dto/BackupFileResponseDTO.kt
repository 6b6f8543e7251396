/*
 * Gson model for an upload reply, mapping the JSON key file onto uploadedFile.
 */
package com.calrizo.backup.data.dto

import com.google.gson.annotations.SerializedName
import com.calrizo.briefcase.data.dto.FileDTO

data class BackupFileResponseDTO(
    @field:SerializedName("file") val uploadedFile: FileDTO
)
