package com.calrizo.briefcase.data.dto

import z9.b_2

data class FileDTO(
    val rowKey: Int = 0,
    @b_2("ID")
    val id: String,
    @b_2("Type")
    val type: Int,
    @b_2("Name")
    val name: String,
    @b_2("Uploaded")
    val isUploaded: Boolean,
    @b_2("RowVersion")
    val rowVersion: String,
    @b_2("CreationDate")
    val createdDateString: String,
    @b_2("LastModifiedDate")
    val lastModifiedDateString: String,
    @b_2("ReadOnly")
    val isReadOnly: Boolean?,
    @b_2("Backup")
    val isBackup: Boolean,
    @b_2("Shared")
    val shareType: String?,
    @b_2("Size")
    val fileSize: String,
    @b_2("VersionNumber")
    val versionNumber: Int?,
    @b_2("ParentID")
    var parentId: String,
    @Transient
    var filterTag: Int,
    var shareFolderId: Int = 0,
    @b_2("FileType")
    val fileExtension: String,

    @Transient
    var accountId: Int,
)

data class FileSortOptionsDTO(
    val uniqueId: Int = 0,
    val sortType: String,
    val sortOrder: String,
    val isEnabled: Boolean
)

/**
 * Unlike FileDTO, size is a Long here, so callers compare or add it directly.
 */
data class FileVersionDTO(
    @b_2("ID")
    val id: String,
    @b_2("VersionNumber")
    val versionNumber: Int,
    @b_2("ClientID")
    val clientId: Int,
    @b_2("Timestamp")
    val timestamp: String?,
    @b_2("Client")
    val client: String?,
    @b_2("Username")
    val userName: String?,
    @b_2("CurrentUpload")
    val currentUpload: Boolean,
    @b_2("CurrentVersion")
    val currentVersion: Boolean,
    @b_2("Size")
    val size: Long,
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore fileId, and a copy
     * starts again with an empty string.
     */
    @Transient
    var fileId : String =""
}


data class SupportedFileTypesDTO(
    val extensions: List<String>
)
