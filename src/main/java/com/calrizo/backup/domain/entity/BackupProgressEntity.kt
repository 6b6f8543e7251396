/*
 * Holds the observable state of a backup progress screen as separate LiveData fields, so an
 * observer can bind to each one on its own. updateProgress is the main writer. On every call it
 * sets the message, text colour, text size, progress and bar background, then fills up to three
 * label/item rows from an optional keyed map. Every write goes through setValue, so callers must
 * be on the main thread.
 */
package com.calrizo.backup.domain.entity

import androidx.lifecycle.MutableLiveData

/**
 * The constructor colour is used whenever updateProgress is given no background colour.
 */
class BackupProgressEntity(private val defaultProgressbarBackgroundColor: Int) {

    val progressBarColor = MutableLiveData<Int?>()
    val progressMessage = MutableLiveData<String?>()
    val progressBarBackgroundColor = MutableLiveData<Int?>()
    val progressMessageTextColor = MutableLiveData<Int?>()
    val progressMessageTextSize = MutableLiveData<Float?>()
    val progress = MutableLiveData<Float?>()
    val labelOneRes = MutableLiveData<Int?>()
    val labelTwoRes = MutableLiveData<Int?>()
    val labelThreeRes = MutableLiveData<Int?>()
    val itemOneRes = MutableLiveData<String?>()
    val itemTwoRes = MutableLiveData<String?>()
    val itemThreeRes = MutableLiveData<String?>()
    val labelThreeVisibility = MutableLiveData<Boolean?>()
    val itemThreeVisibility = MutableLiveData<Boolean?>()

    fun addBrandProgressBarColor(color: Int) {
        progressBarColor.setValue(color)
    }

    companion object {
        const val BACKUP_PROGRESS_SET_KEY_1 = 1
        const val BACKUP_PROGRESS_SET_KEY_2 = 2
        const val BACKUP_PROGRESS_SET_KEY_3 = 3

        private const val DEFAULT_PROGRESS_VALUE = 0f
        private const val DEFAULT_TEXT_SIZE = 18f
    }

    fun updateProgress(
        progressMessage: String,
        progressMessageTextColor: Int,
        progress: Float = DEFAULT_PROGRESS_VALUE,
        textSize: Float = DEFAULT_TEXT_SIZE,
        progressKeyValues: Map<Int, Array<out Any>>? = null,
        progressBarBackgroundColor: Int? = null,
    ) {
        this.progressMessage.setValue(progressMessage)
        this.progressMessageTextColor.setValue(progressMessageTextColor)
        this.progressMessageTextSize.setValue(textSize)
        this.progress.setValue(progress)
        this.progressBarBackgroundColor.setValue(progressBarBackgroundColor ?: defaultProgressbarBackgroundColor)
        // A null map leaves every row with its earlier values, as does any row not named in the
        // map. Keys other than 1 to 3 are ignored. Keys 1 and 2 expect an Int label followed by a
        // String item, and a wrong type or a shorter array throws.
        progressKeyValues?.entries?.forEach {
            when (it.key) {
                BACKUP_PROGRESS_SET_KEY_1 -> {
                    labelOneRes.setValue(it.value[0] as Int)
                    itemOneRes.setValue(it.value[1] as String)
                }

                BACKUP_PROGRESS_SET_KEY_2 -> {
                    labelTwoRes.setValue(it.value[0] as Int)
                    itemTwoRes.setValue(it.value[1] as String)
                }

                BACKUP_PROGRESS_SET_KEY_3 -> {
                    // Row three is shown only for a positive label. For example, arrayOf(0, 5)
                    // hides it and stores itemThreeRes as "5", because toString accepts any type.
                    labelThreeVisibility.setValue(it.value[0] as Int > 0)
                    itemThreeVisibility.setValue(it.value[0] as Int > 0)
                    labelThreeRes.setValue(it.value[0] as Int)
                    itemThreeRes.setValue(it.value[1].toString())

                }

                else -> {}
            }
        }
    }
}
