/*
 * Describes one stored version of a file, with its size, number, uploader, client and date, and
 * carries it across Android parcels. writeToParcel and CREATOR.createFromParcel pair up field by
 * field, so any added field must go at the same place in both. Defaults for null values let a
 * partly empty parcel still rebuild an instance.
 */
package com.calrizo.briefcase.domain.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class FileVersionEntity : Parcelable {
    var size = 0L
    var id = ""
    var versionNumber = 0
    var clientId = 0
    var timestamp: String? = null
    var userName: String? = null
    var fileId: String? = null
    var client: String? = null
    var versionDate: Date? = null
    var currentVersion = false
    var currentUpload = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(size)
            writeString(id)
            writeInt(versionNumber)
            writeInt(clientId)
            writeString(timestamp)
            writeString(userName)
            writeString(fileId)
            writeString(client)
            // currentUpload is written before currentVersion, and the reader takes them in that
            // same order.
            writeInt(if (currentUpload) 1 else 0)
            writeInt(if (currentVersion) 1 else 0)
            // The date is written as epoch milliseconds. A date at exactly millisecond 0 is also
            // written as 0L, so it reads back as null, just like no date.
            writeLong(versionDate?.time ?: 0L)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileVersionEntity> = object : Parcelable.Creator<FileVersionEntity> {
            override fun createFromParcel(parcel: Parcel): FileVersionEntity = FileVersionEntity().apply {
                size                            = parcel.readLong()
                // A null id string becomes the empty string, which keeps id non-null.
                id                              = parcel.readString() ?: ""
                versionNumber                   = parcel.readInt()
                clientId                        = parcel.readInt()
                timestamp                       = parcel.readString()
                userName                        = parcel.readString()
                fileId                          = parcel.readString()
                client                          = parcel.readString()
                currentUpload                   = parcel.readInt() == 1
                currentVersion                  = parcel.readInt() == 1
                // 0 is written when there is no version date
                parcel.readLong().takeIf { it != 0L }
                    ?.also {
                        versionDate = Date(it)
                    }

            }

            override fun newArray(size: Int): Array<FileVersionEntity?> = arrayOfNulls(size)
        }
    }

}
