/*
 * A base view model that turns screen requests into one-shot events, each kind sent over its own
 * coroutine channel and exposed as a flow for the screen to collect. There are separate channels
 * for navigation, snackbars, container actions, dialogs, brand state and connection state. Public
 * non-suspend methods launch in viewModelScope and send a SingleUseEvent, so UI callers never wait
 * for a collector. The suspend methods send directly and must run inside a coroutine. Methods that
 * depend on the network check it through the application context and pick either a success event
 * or an offline message. The title is kept apart from the channels, as LiveData.
 */
package app.explorer

import android.app.Application
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.branding.BrandManager
import app.branding.BrandStateProvider.BrandState
import app.files.SingleUseEvent
import app.files.isNetworkAvailable
import app.tabs.ScreenTab
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.BaseView.UiMessage
import fileexplorer.ConnectionState.ConnectionEvent
import fileexplorer.ContainerView
import fileexplorer.ContainerView.ContainerAction
import fileexplorer.NavigationViewModel
import fileexplorer.NavigationViewModel.NavEvent
import fileexplorer.NavigationViewModel.SnackEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import resources.BrandedResourceProvider
import resources.ResourceProvider
import xi.e0_2

/**
 * Subclasses can use the protected navigation, dialog and brand-state channels to push their own
 * events into the same flows the screen already collects.
 */
abstract class NavigationSupportAppScreenViewModel(
    private val applicationContext: Application,
    private val resourceProvider: BrandedResourceProvider
) : AndroidViewModel(applicationContext),
    NavigationViewModel,
    ContainerView {

    /**
     * Buffered so navigation requested before the screen starts collecting is kept, not dropped.
     * receiveAsFlow lets the screen collect again after it is recreated; each event still goes to
     * one collector.
     */
    protected val navEventChannel = Channel<SingleUseEvent<NavEvent>>(Channel.BUFFERED)
    private val uiStates: Flow<SingleUseEvent<NavEvent>> = navEventChannel.receiveAsFlow()
    final override fun getUiStates(): Flow<SingleUseEvent<NavEvent>> = uiStates

    private val snackChannel = Channel<SingleUseEvent<SnackEvent>>(Channel.BUFFERED)
    private val events: Flow<SingleUseEvent<SnackEvent>> = snackChannel.receiveAsFlow()
    final override fun getEvents(): Flow<SingleUseEvent<SnackEvent>> = events

    /**
     * RENDEZVOUS gives this channel no buffer, so each send suspends inside its launched coroutine
     * until a collector takes the action. The other channels instead queue events while no
     * collector is active.
     */
    private val searchChannel = Channel<SingleUseEvent<ContainerAction>>(Channel.RENDEZVOUS)
    private val containers: Flow<SingleUseEvent<ContainerAction>> = searchChannel.receiveAsFlow()
    final override fun getContainers(): Flow<SingleUseEvent<ContainerAction>> = containers

    protected val dialogChannel = Channel<SingleUseEvent<UiMessage>>(Channel.BUFFERED)
    private val dialogFlow: Flow<SingleUseEvent<UiMessage>> = dialogChannel.receiveAsFlow()
    final override fun getDialogFlow(): Flow<SingleUseEvent<UiMessage>> = dialogFlow

    protected val brandStateChannel = Channel<SingleUseEvent<BrandState>>(Channel.BUFFERED)
    private val stateFlow: Flow<SingleUseEvent<BrandState>> = brandStateChannel.receiveAsFlow()
    final override fun stateFlow(): Flow<SingleUseEvent<BrandState>> = stateFlow

    private val hostChannel = Channel<SingleUseEvent<ConnectionEvent>>(Channel.BUFFERED)
    private val connectionState: Flow<SingleUseEvent<ConnectionEvent>> = hostChannel.receiveAsFlow()
    final override fun getConnectionState(): Flow<SingleUseEvent<ConnectionEvent>> = connectionState

    private val title: MutableLiveData<SingleUseEvent<String>> = MutableLiveData<SingleUseEvent<String>>()
    final override fun getTitle(): MutableLiveData<SingleUseEvent<String>> = title
    private val lazyDependency: Lazy<BrandManager> = e0_2.v(BrandManager::class.java)

    /**
     * Computed on every read rather than cached, so each access reflects the network state at that
     * moment.
     */
    val isInternetAvailable: Boolean
        get() = applicationContext.isNetworkAvailable()

    fun navigateWithInputs(
        @IdRes navInt: Int,
        inputArgs: Bundle,
        navOptions: NavOptions?
    ) {
        // Launching keeps this call non-suspending for UI code. The send only suspends if the
        // buffered channel is already full.
        viewModelScope.launch {
            navEventChannel.send(
                SingleUseEvent(
                    NavEvent.NavigateResId(
                        navInt,
                        inputArgs,
                        navOptions
                    )
                )
            )
        }
    }

    /**
     * Returns the launched Job. Online, it sends OpenContainer for the search graph with the
     * entity, which may be null. Offline, it sends an Alert whose strings come from the provider
     * passed in here, not from the constructor's resourceProvider.
     */
    fun onSearchMenuSelected(
        resourceProvider: ResourceProvider,
        entity: FileEntity?
    ) = viewModelScope.launch {
        if (applicationContext.isNetworkAvailable()) {
            searchChannel.send(
                SingleUseEvent(
                    ContainerAction.OpenContainer(
                        R.navigation.nav_graph_search,
                        entity
                    )
                )
            )

        } else {
            dialogChannel.send(
                SingleUseEvent(
                    UiMessage.Alert(
                        resourceProvider.getStringResource(R.string.no_internet_generic),
                        resourceProvider.getStringResource(R.string.close)
                    )
                )
            )
        }
    }

    /**
     * A null inputArgs is passed through unchanged inside the NavigateTab event.
     */
    fun navigateToUpload(inputArgs: Bundle?) {
        viewModelScope.launch {
            navEventChannel.send(
                SingleUseEvent(
                    NavEvent.NavigateTab(
                        ScreenTab.UPLOAD,
                        inputArgs
                    )
                )
            )
        }
    }

    /**
     * Sends only the id. The collector decides which destination container it refers to.
     */
    fun navigateWithDestinationContainer(id: Int) {
        viewModelScope.launch {
            navEventChannel.send(SingleUseEvent(NavEvent.NavigateContainer(id)))
        }
    }

    final override fun navigate(inputGraph: NavDirections?, navOptions: NavOptions?) {
        viewModelScope.launch {
            navEventChannel.send(
                SingleUseEvent(
                    NavEvent.NavigateDirections(inputGraph, navOptions)
                )
            )
        }
    }

    /**
     * Delegates to navigateUp, so navigateBack emits the same Back event.
     */
    final override fun navigateBack() = navigateUp()

    /**
     * Resetting a screen's state returns to the previous destination.
     */
    override fun resetState() = navigateUp()

    /**
     * Also reached through navigateBack and resetState, so any change here affects all three.
     */
    fun navigateUp() {
        viewModelScope.launch {
            navEventChannel.send(
                SingleUseEvent(NavEvent.Back.instance)
            )
        }
    }

    /**
     * The network is checked when the coroutine runs, not when the click happens. The two outcomes
     * reach different flows. Online, ResumeWhenConnected with the host container and destination
     * container ids goes to getConnectionState. Offline, a Dialog with the still-offline message
     * goes to getDialogFlow.
     */
    fun onTryAgainButtonClicked() {
        viewModelScope.launch {
            when (isInternetAvailable) {
                true -> hostChannel.send(
                    SingleUseEvent(
                        ConnectionEvent.ResumeWhenConnected(
                            R.id.nav_host_fragment_container,
                            R.id.nav_destination_host_container
                        )
                    )
                )

                else -> dialogChannel.send(
                    SingleUseEvent(
                        UiMessage.Dialog(
                            R.string.no_internet,
                            R.string.no_internet_still_offline
                        )
                    )
                )
            }
        }
    }

    /**
     * Open so that subclasses can replace the signal. By default it emits BrandState.Ready on the
     * brand-state channel.
     */
    open suspend fun notifyEvent() {
        brandStateChannel.send(SingleUseEvent(BrandState.Ready.instance))
    }

    /**
     * Maps the flag onto the connection flow: true sends Disconnected and false sends Connected.
     */
    suspend fun notifyNextConnectionState(isDisconnected: Boolean) {
        when (isDisconnected) {
            true -> hostChannel.send(
                SingleUseEvent(ConnectionEvent.Disconnected.instance)
            )

            false -> hostChannel.send(
                SingleUseEvent(ConnectionEvent.Connected.instance)
            )
        }
    }

    /**
     * Its only caller is checkAndAlertWhenNoInternet, which overrides just the message, so the
     * title is always no_internet.
     */
    private suspend fun showNoInternetDialog(
        @StringRes title: Int = R.string.no_internet,
        @StringRes message: Int = R.string.no_internet_generic
    ) = dialogChannel.send(
        SingleUseEvent(
            UiMessage.Dialog(
                title,
                message
            )
        )
    )

    /**
     * Sends string resource ids rather than resolved text; the collector resolves them.
     */
    fun showSnackMessage(
        @StringRes message: Int,
        @StringRes buttonText: Int
    ) {
        viewModelScope.launch {
            snackChannel.send(
                SingleUseEvent(
                    SnackEvent.ShowSnack(
                        message,
                        buttonText
                    )
                )
            )
        }
    }

    /**
     * The anchored snack goes to dialogChannel, not snackChannel. Screens therefore receive it
     * from getDialogFlow, not from getEvents.
     */
    fun showSnackWithAnchor(anchorMessage: String) {
        viewModelScope.launch {
            dialogChannel.send(
                SingleUseEvent(
                    UiMessage.AnchoredSnack(
                        anchorMessage
                    )
                )
            )
        }
    }

    /**
     * Returns true when offline, meaning the caller should stop. With no network, it sends
     * Dialog(no_internet, message) and then returns true. With a network, it returns false and
     * sends nothing. Because it suspends until the dialog is queued, the dialog is in the channel
     * before the caller sees true.
     */
    suspend fun checkAndAlertWhenNoInternet(@StringRes message: Int = R.string.no_internet_generic): Boolean {
        return if (applicationContext.isNetworkAvailable()) false else {
            showNoInternetDialog(
                message = message
            )
            true
        }
    }
}
