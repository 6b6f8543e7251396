/*
 * Gson model whose fields take the JSON keys accountId, originalParentId, id and name one to one,
 * with no renaming.
 */
package com.calrizo.backup.data.dto

import com.google.gson.annotations.SerializedName

data class BackupFolderDTO(
    @field:SerializedName("accountId") val accountId: Int,
    @field:SerializedName("originalParentId") val originalParentId: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String
)
