/*
 * Lets a login screen ask for branding: requestToApplyBranding queues a Ready state as a
 * single-use event on a buffered channel, and stateFlow hands that channel out as a flow for the
 * screen to collect.
 */
package app.authentication.viewmodel

import androidx.lifecycle.MutableLiveData
import app.branding.BrandStateProvider
import app.explorer.BaseViewModel
import app.files.SingleUseEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

abstract class AbstractPlainLoginViewModel : BaseViewModel(), BrandStateProvider {

        var brandingApplied = MutableLiveData<Boolean>()

    /**
     * Buffered so a Ready request survives until the flow is collected; a screen whose view is made
     * again collects anew.
     */
    private val brandingRequests = Channel<SingleUseEvent<BrandStateProvider.BrandState>>(
        Channel.BUFFERED
    )

        val brandingFlow = brandingRequests.receiveAsFlow()

        /**
         * Launches in viewModelScope because send may suspend; the returned Job completes once the
         * event is in the buffer or taken by a collector.
         */
        fun requestToApplyBranding(): Job {
        return viewModelScope.launch {
            brandingRequests.send(SingleUseEvent<BrandStateProvider.BrandState>(BrandStateProvider.BrandState.Ready.instance))
        }
    }

    final override fun stateFlow(): Flow<SingleUseEvent<BrandStateProvider.BrandState>> = brandingFlow
}
