/*
 * Holds file records, sort settings, file versions and supported extensions as plain data classes,
 * with Gson mapping the capitalised JSON keys onto Kotlin properties through @SerializedName.
 * Fields marked @Transient get a transient JVM field, so Gson skips them when reading and writing
 * JSON, and they are set locally instead.
 */
package com.calrizo.briefcase.data.dto

import com.google.gson.annotations.SerializedName

data class FileDTO(
    val rowKey: Int = 0,
    @SerializedName("ID")
    val id: String,
    @SerializedName("Type")
    val type: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Uploaded")
    val isUploaded: Boolean,
    @SerializedName("RowVersion")
    val rowVersion: String,
    @SerializedName("CreationDate")
    val createdDateString: String,
    @SerializedName("LastModifiedDate")
    val lastModifiedDateString: String,
    @SerializedName("ReadOnly")
    val isReadOnly: Boolean?,
    @SerializedName("Backup")
    val isBackup: Boolean,
    @SerializedName("Shared")
    val shareType: String?,
    @SerializedName("Size")
    val fileSize: String,
    @SerializedName("VersionNumber")
    val versionNumber: Int?,
    @SerializedName("ParentID")
    var parentId: String,
    @Transient
    var filterTag: Int,
    var shareFolderId: Int = 0,
    @SerializedName("FileType")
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

data class FileVersionDTO(
    @SerializedName("ID")
    val id: String,
    @SerializedName("VersionNumber")
    val versionNumber: Int,
    @SerializedName("ClientID")
    val clientId: Int,
    @SerializedName("Timestamp")
    val timestamp: String?,
    @SerializedName("Client")
    val client: String?,
    @SerializedName("Username")
    val userName: String?,
    @SerializedName("CurrentUpload")
    val currentUpload: Boolean,
    @SerializedName("CurrentVersion")
    val currentVersion: Boolean,
    @SerializedName("Size")
    val size: Long,
){
    // fileId sits outside the constructor and is transient, so it holds the empty string after
    // parsing until assigned.
    @Transient
    var fileId : String =""
}


data class SupportedFileTypesDTO(
    val extensions: List<String>
)
