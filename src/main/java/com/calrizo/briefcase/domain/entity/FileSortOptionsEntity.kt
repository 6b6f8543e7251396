/*
 * Holds whether a file sort is switched on, plus its field and direction, and carries them across
 * Android parcels. toggleSortOrder changes the state: the first call switches sorting on in
 * ascending order, and later calls flip the direction. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order.
 */
package com.calrizo.briefcase.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.briefcase.extensions.SortDirection
import app.briefcase.extensions.SortField

class FileSortOptionsEntity: Parcelable{
    var isEnabled: Boolean = false
    var sortType: SortField = SortField.NAME
    var sortOrder: SortDirection = SortDirection.ASCENDING

    /**
     * Compares only sortOrder and sortType, so two instances that differ only in isEnabled are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileSortOptionsEntity

        return sortOrder == other.sortOrder && sortType == other.sortType
    }

    override fun hashCode(): Int =
        (isEnabled.hashCode() * 31 + sortType.hashCode()) * 31 + sortOrder.hashCode()

    /**
     * Example: starting disabled, the first call gives enabled ASCENDING, the second gives
     * DESCENDING and the third gives ASCENDING again.
     */
    fun toggleSortOrder() {
        when(isEnabled){
            true    -> sortOrder = when(sortOrder){
                SortDirection.ASCENDING  -> SortDirection.DESCENDING
                SortDirection.DESCENDING -> SortDirection.ASCENDING
            }
            false   -> {
                isEnabled = true
                sortOrder = SortDirection.ASCENDING
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The boolean is written as an int 1 or 0, and each enum as its name string, in this
            // order.
            writeInt(if (isEnabled) 1 else 0)
            writeString(sortType.name)
            writeString(sortOrder.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileSortOptionsEntity> = object : Parcelable.Creator<FileSortOptionsEntity> {
            override fun createFromParcel(source: Parcel) =
                FileSortOptionsEntity().apply {
                    isEnabled   = source.readInt() == 1
                    // A null string falls back to the default, but a name that matches no constant
                    // makes valueOf throw IllegalArgumentException.
                    sortType    = source.readString()?.let { SortField.valueOf(it) } ?: SortField.NAME
                    sortOrder   = source.readString()?.let { SortDirection.valueOf(it) } ?: SortDirection.ASCENDING
                }

            override fun newArray(size: Int): Array<FileSortOptionsEntity?> = arrayOfNulls(size)
        }
    }

}
