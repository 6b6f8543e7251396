/*
 * Holds the file explorer header's view mode and sort option and lets the header pass through an
 * Android Parcel.
 */
package com.calrizo.briefcase.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.files.ViewMode

class FileExplorerHeaderEntity: Parcelable {

  var listViewType = ViewMode.LIST
  var sortOption = FileSortOptionsEntity()

  constructor()

  override fun describeContents(): Int = 0

  /**
   * Only the view mode goes into the parcel, by enum name. createFromParcel reads it back, using
   * LIST when it is null, and leaves sortOption as a new FileSortOptionsEntity.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(listViewType.name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FileExplorerHeaderEntity> {
      override fun createFromParcel(parcel: Parcel): FileExplorerHeaderEntity {
        return FileExplorerHeaderEntity().apply {
          listViewType = ViewMode.valueOf(parcel.readString() ?: "LIST")
        }
      }

      override fun newArray(size: Int): Array<FileExplorerHeaderEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
