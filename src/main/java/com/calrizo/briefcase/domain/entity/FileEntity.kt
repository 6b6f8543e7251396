/*
 * Holds one file or folder entry and converts it to and from the com.calrizo.objects.File model
 * and an Android Parcel. fromFile copies a File in, turning numeric share and root codes into
 * enums and nulls into empty strings. toFile copies the entry back out, sending an empty parentId
 * as null. writeToParcel and CREATOR pass the fields through a Parcel in one fixed order. The
 * remaining methods and the extension functions below work out permissions, display name, mime
 * type and media kind from rootType, type, parentId, name and fileExtension.
 */
package com.calrizo.briefcase.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.briefcase.extensions.getSupportingFileTypes
import app.script.AppUtils
import app.util.FormatUtils
import app.util.MimeTypes
import com.calrizo.briefcase.utils.FilterTag
import com.calrizo.core.utils.FileType
import com.calrizo.core.utils.RootType
import com.calrizo.core.utils.ShareType
import com.calrizo.objects.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.apache.commons.io.FilenameUtils

open class FileEntity: Parcelable {

  // Do not add / remove properties from this class without correct assignment
  var accountId = 0
  var size: Long = 0
  var versionNumber: Int? = 0
  var isBackup = false
  var isReadOnly = false
  var isUploadComplete = false
  var fromSollaNor = false
  var lastModifiedDate: Date? = null
  var createdDate: Date? = null
  var type = FileType.UNKNOWN
  var shareType = ShareType.NONE
  var rootType = RootType.UNKNOWN
  var name = ""
  var id = ""
  var parentId = ""
  var rowVersion = ""
  var fileExtension = ""
  var navigationFolderId = 0

  var fileVersions: List<FileVersionEntity>? = null

  /**
   * thumbnailSignature, navigationFolderId, filterTag and fileVersions are not touched by fromFile
   * or toFile; only the Parcel round trip carries them.
   */
  var thumbnailSignature = 0
  var filterTag = FilterTag.NONE

  constructor()

  /**
   * Briefcase entries may always be modified; Team Folders entries only when they are
   * writable and have a parent folder.
   */
  fun canModify(): Boolean {
    return when (rootType) {
      RootType.BRIEFCASE, RootType.BRIEFCASE_SEARCH -> true
      RootType.TEAM_FOLDERS -> !isReadOnly && parentId.isNotEmpty()
      else -> false
    }
  }

  /**
   * If the name holds a colon, keeps the text after the last backslash, so "C:\docs\a.txt" gives
   * "a.txt". Otherwise, if it holds a slash, keeps the text after the last slash, so "x/y.pdf"
   * gives "y.pdf". A colon name with no backslash comes back whole, because lastIndexOf gives -1
   * and substring(0) keeps everything.
   */
  fun displayName(): String {
    var _name = name
    if (name.indexOf(":") > -1) {
      _name = _name.substring(_name.lastIndexOf("\\") + 1)
    }
    else if (name.indexOf('/') > -1) {
      _name = _name.substring(_name.lastIndexOf("/") + 1)
    }

    return _name
  }

  /**
   * Identity is the id alone, and hashCode also uses only id, so two entries with the same id
   * count as one in sets and maps whatever their other fields hold.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as FileEntity

    if (id != other.id) return false

    return true
  }

  fun fromFile(file: File) {
    accountId = file.accountId
    versionNumber = file.versionNumber
    size = file.size
    isBackup = file.isBackup
    isReadOnly = file.isReadOnly
    isUploadComplete = file.isUploaded
    fromSollaNor = file.isFromBackup

    lastModifiedDate = file.lastModifiedDate
    createdDate = file.createdDate

    // Type codes missing from FileType.map become UNKNOWN, and shared codes other than 1 and 2,
    // including 0, become NONE.
    type = FileType.map[file.type] ?: FileType.UNKNOWN
    shareType = when (file.shared) {
      1 -> ShareType.PRIVATE
      2 -> ShareType.PUBLIC
      else -> ShareType.NONE
    }
    // Root codes outside 1 to 8 become UNKNOWN.
    rootType = when (file.rootType) {
      1 -> RootType.BRIEFCASE
      2 -> RootType.BACKUP
      3 -> RootType.TEAM_FOLDERS
      4 -> RootType.MUSIC
      5 -> RootType.SHARED
      6 -> RootType.BRIEFCASE_SEARCH
      7 -> RootType.BACKUP_SEARCH
      8 -> RootType.TEAM_FOLDERS_SEARCH
      else -> RootType.UNKNOWN
    }

    name = file.name
    id = file.id
    // Nullable File fields are stored as empty strings, so the entity's string fields are never
    // null after this call.
    parentId = file.parentId ?: ""
    rowVersion = file.rowVersion ?: ""
    fileExtension = file.fileExtension ?: ""
  }

  /**
   * Uses the extension cut from name and lowercased, not the stored fileExtension field.
   */
  fun mimeType() = MimeTypes.getMimeType(
    FilenameUtils.getExtension(name).lowercase(Locale.getDefault())
  )

  /**
   * Places this entity under parentFile, copying its account, backup flag and root type. For the
   * three search roots, when the parent's id is one of three fixed ids, the parent's own parentId
   * is used, so the entry hangs under the folder above. In every other case the parent's id is
   * used.
   */
  fun setParentFile(parentFile: FileEntity) {
    accountId = parentFile.accountId
    isBackup = parentFile.isBackup
    this.parentId = when (parentFile.rootType) {
      RootType.BRIEFCASE_SEARCH, RootType.BACKUP_SEARCH, RootType.TEAM_FOLDERS_SEARCH -> {
        if (parentFile.id == "44444444444444444444444444444444444" ||
            parentFile.id == "6666666666666666666666666666666" ||
            parentFile.id == "5555555555555555555555555555555555555") parentFile.parentId
        else parentFile.id
      }
      else -> parentFile.id
    }
    rootType = parentFile.rootType
  }

  /**
   * versionNumber null is sent as 0. shared and rootType are written as enum ordinals and type as
   * type.type.
   */
  fun toFile(): File {
    val file: File = File()
    file.accountId = accountId
    file.versionNumber = versionNumber ?: 0
    file.size = size
    file.isBackup = isBackup
    file.isReadOnly = isReadOnly
    file.setIsUploaded(isUploadComplete)
    file.isFromBackup = fromSollaNor
    file.lastModifiedDate = lastModifiedDate
    file.createdDate = createdDate
    file.shared = shareType.ordinal
    file.type = type.type
    file.rootType = rootType.ordinal
    file.name = name
    file.id = id
    file.rowVersion = rowVersion
    file.fileExtension = fileExtension
    file.parentId = if (parentId.isEmpty()) null else parentId
    return file
  }

  /**
   * The order here must match createFromParcel exactly: adding, removing or moving one write
   * without the matching read shifts every later value. Booleans go as 1 or 0, null dates as 0,
   * enums by name and filterTag by its tag.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(size)
    parcel.writeInt(accountId)
    parcel.writeInt(versionNumber ?: 0)
    parcel.writeInt(thumbnailSignature)
    parcel.writeInt(navigationFolderId)
    parcel.writeInt(if (isBackup) 1 else 0)
    parcel.writeInt(if (isReadOnly) 1 else 0)
    parcel.writeInt(if (isUploadComplete) 1 else 0)
    parcel.writeInt(if (fromSollaNor) 1 else 0)
    parcel.writeLong(lastModifiedDate?.time ?: 0)
    parcel.writeLong(createdDate?.time ?: 0)
    parcel.writeString(type.name)
    parcel.writeString(shareType.name)
    parcel.writeString(rootType.name)
    parcel.writeInt(filterTag.tag)
    parcel.writeString(name)
    parcel.writeString(id)
    parcel.writeString(parentId)
    parcel.writeString(rowVersion)
    parcel.writeString(fileExtension)
    parcel.writeList(fileVersions)
  }

  override fun describeContents(): Int = 0

  override fun hashCode(): Int = id.hashCode()

  /**
   * Checks the stored fileExtension as it is, without the lowercasing that fileExtension()
   * applies, and is always false for folders.
   */
  val isImageFile: Boolean
  get() = isFile && AppUtils.imageExtensions.contains(fileExtension)

  val isAudioFile: Boolean
  get() = isFile && AppUtils.audioExtensions.contains(fileExtension)

  /**
   * Only files in a root that canModify accepts can be edited; folders never can.
   */
  fun canEdit() = isFile && canModify()

  fun canStream() = rootType != RootType.SHARED && isVideoFile

  val isDirectory: Boolean
  get() = FileType.FOLDER == type

  val isFile: Boolean
  get() = FileType.FILE == type

  val isVideoFile: Boolean
  get() = isFile && AppUtils.videoExtensions.contains(fileExtension)

  fun fileExtension(): String = FilenameUtils.getExtension(name).lowercase(Locale.getDefault())

  fun readableFileSize(prefix: String): String = FormatUtils.formatSize(size, prefix)

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FileEntity> {
      override fun createFromParcel(parcel: Parcel): FileEntity {
        return FileEntity().apply {
          size = parcel.readLong()
          accountId = parcel.readInt()
          versionNumber = parcel.readInt()
          thumbnailSignature = parcel.readInt()
          navigationFolderId = parcel.readInt()
          isBackup = parcel.readInt() == 1
          isReadOnly = parcel.readInt() == 1
          isUploadComplete = parcel.readInt() == 1
          fromSollaNor = parcel.readInt() == 1

          // A stored 0 stands for a null date, so only positive values become a Date again; a date
          // at or before the epoch also comes back null.
          val lastModified: Long = parcel.readLong()
          if (0 < lastModified)
            lastModifiedDate = Date(lastModified)

          val createdDate: Long = parcel.readLong()
          if (0 < createdDate)
            this.createdDate = Date(createdDate)

          // A null string falls back to the default constant, but valueOf throws for a name the
          // enum lacks.
          type = FileType.valueOf(parcel.readString() ?: FileType.UNKNOWN.name)
          shareType = ShareType.valueOf(parcel.readString() ?: ShareType.NONE.name)
          rootType = RootType.valueOf(parcel.readString() ?: RootType.UNKNOWN.name)
          filterTag = FilterTag.map[parcel.readInt()] ?: FilterTag.NONE
          name = parcel.readString() ?: ""
          id = parcel.readString() ?: ""
          parentId = parcel.readString() ?: ""
          rowVersion = parcel.readString() ?: ""
          fileExtension = parcel.readString() ?: ""

          // After unparcelling, fileVersions is never null; the list is filled with items read
          // using the FileVersionEntity class loader.
          fileVersions = ArrayList()
          fileVersions?.let {
            parcel.readList(it, FileVersionEntity::class.java.classLoader)
          }
        }
      }

      override fun newArray(size: Int): Array<FileEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}

/**
 * Suspends while getSupportingFileTypes builds its list, then checks the stored fileExtension
 * against it.
 */
suspend fun FileEntity.isThumbnailPermitted(): Boolean {
  return getSupportingFileTypes().contains(fileExtension)
}

/**
 * Whether this entity is a folder that may contain files.
 */
fun FileEntity.mayContainFiles(): Boolean {
  if (!isDirectory)
    return false

  // Only folders qualify. Shared and Briefcase folders always may hold files. Backup folders need
  // a parent that is not one fixed id. Team Folders folders need only a parent. Search and other
  // roots give false.
  return when (rootType) {
    RootType.SHARED,
    RootType.BRIEFCASE -> true

    RootType.BACKUP -> parentId.isNotEmpty() &&
        parentId != "11111111111111111111111111111111"

    RootType.TEAM_FOLDERS -> parentId.isNotEmpty()
    else -> {
      false
    }
  }
}
