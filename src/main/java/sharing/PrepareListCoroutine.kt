/*
 * Sets up the sharing screen's content by sending Start, then Ready, waiting 100 ms, replaying the
 * recycler state saved under key_recycler_data (null if none) and emitting the empty state.
 */
package sharing

import android.os.Parcelable

import sharingui.SharingContract as SharingEvents

import app.files.SingleUseEvent

import kotlinx.coroutines.delay

internal suspend fun SharingViewModel.prepareList() {
    contentChannel.send(SingleUseEvent(SharingEvents.Content.Start))
    contentChannel.send(SingleUseEvent(SharingEvents.Content.Ready))
    delay(100L)
    val recyclerData = savedStateHandle.get<Parcelable>("key_recycler_data")
    contentChannel.send(SingleUseEvent(SharingEvents.Content.Recycler(recyclerData)))
    emitEmptyState()
}
