package com.calrizo.backup.domain.entity

import androidx.lifecycle.g0_2

/**
 * Holds observable state for the backup progress view. Every value starts as null until the first
 * update.
 */
class BackupProgressEntity(private val defaultProgressbarBackgroundColor: Int) {

    val progressBarColor = g0_2<Int?>()
    val progressMessage = g0_2<String?>()
    val progressBarBackgroundColor = g0_2<Int?>()
    val progressMessageTextColor = g0_2<Int?>()
    val progressMessageTextSize = g0_2<Float?>()
    val progress = g0_2<Float?>()
    val labelOneRes = g0_2<Int?>()
    val labelTwoRes = g0_2<Int?>()
    val labelThreeRes = g0_2<Int?>()
    val itemOneRes = g0_2<String?>()
    val itemTwoRes = g0_2<String?>()
    val itemThreeRes = g0_2<String?>()
    val labelThreeVisibility = g0_2<Boolean?>()
    val itemThreeVisibility = g0_2<Boolean?>()

    fun addBrandProgressBarColor(color: Int) {
        progressBarColor.l(color)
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
        this.progressMessage.l(progressMessage)
        this.progressMessageTextColor.l(progressMessageTextColor)
        this.progressMessageTextSize.l(textSize)
        this.progress.l(progress)
        // A null background colour falls back to the default passed to the constructor, so every
        // update sets one.
        this.progressBarBackgroundColor.l(progressBarBackgroundColor ?: defaultProgressbarBackgroundColor)
        // Each key's array must hold a label Int at index 0 and a String at index 1, or the cast
        // throws. Unknown keys are ignored, and a null map leaves the label and item rows
        // unchanged.
        progressKeyValues?.entries?.forEach {
            when (it.key) {
                BACKUP_PROGRESS_SET_KEY_1 -> {
                    labelOneRes.l(it.value[0] as Int)
                    itemOneRes.l(it.value[1] as String)
                }

                BACKUP_PROGRESS_SET_KEY_2 -> {
                    labelTwoRes.l(it.value[0] as Int)
                    itemTwoRes.l(it.value[1] as String)
                }

                BACKUP_PROGRESS_SET_KEY_3 -> {
                    // A label value of 0 or less hides the third row, for example 0 hides it and
                    // any positive resource id shows it.
                    labelThreeVisibility.l(it.value[0] as Int > 0)
                    itemThreeVisibility.l(it.value[0] as Int > 0)
                    labelThreeRes.l(it.value[0] as Int)
                    // toString is used here, so the third item may be any type, unlike the first
                    // two rows.
                    itemThreeRes.l(it.value[1].toString())

                }

                else -> {}
            }
        }
    }
}
