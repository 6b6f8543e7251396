/*
 * Drops the saved recycler state and reloads shared accounts only when waitForReady() returns
 * false; Loading is sent either way.
 */
package sharing

import android.os.Parcelable

import app.events.SharingEvents

import app.files.SingleUseEvent

internal suspend fun SharingViewModel.refreshPage() {
    if (!waitForReady()) {
        savedStateHandle.remove<Parcelable>("key_recycler_data")
        loadSharedAccounts(refresh = true)
    }
    loadingChannel.send(SingleUseEvent(SharingEvents.LoadingState.Loading()))
}
