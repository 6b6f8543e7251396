/*
 * Turns dashboard calls into navigation events and commands and into FAB visibility states, which
 * the screen reads from the streams this class exposes. showBanner must run before back handling
 * works, because it stores the primary destinations in the SavedStateHandle, and resolveBackAction
 * later reads them from there to find a tab's index. Navigation events travel on one buffered
 * channel and commands on another; each is turned into a flow that hands every item to a single
 * collector. FAB states go to a replaying shared flow that setNavigationVisible and setBadgeCount
 * both write and getDialogEvents exposes.
 */
package app.dashboard2

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.ViewAnalytics
import app.analytics2.ViewAnalytics.ViewEvent
import app.explorer.NavigationSupportAppScreenViewModel
import fileexplorer.NavigationViewModel.NavEvent
import app.files.SingleUseEvent
import app.navigation.NavDestinationEntity
import app.tabs.ScreenTab
import app.tabs.TabState
import app.ui.mainscreen.MainScreenNavigator
import app.ui.state.UiState
import app.branding.BrandManager
import app.branding.BrandStateProvider.BrandState
import app.script.AppUtils
import upload.ui.UploadManagerArgs
import com.calrizo.core.utils.RootType
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import account.sync.AccountEssentials
import fileexplorer.BaseView
import app.destinations.loadAppDestinations
import app.destinations.resolveTabState
import resources.BrandedResourceProvider
import app.service.isUploadServiceRunning
import permissions.Permission
import app.ui.mainscreen.MainScreenNavigator.NavigationCommand
import app.ui.mainscreen.MainScreenNavigator.NavigationEvent

/**
 * ViewModel behind the home dashboard: builds the primary and secondary navigation,
 * handles navigation drawer clicks, back presses and the dashboard FAB visibility.
 */
class HomeDashboardViewModel constructor(
    private val viewAnalyticsUsecase: ViewAnalytics,
    private val savedStateHandle: SavedStateHandle,
    private val resourceProvider: BrandedResourceProvider,
    private val applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider), MainScreenNavigator, KoinComponent {

    /**
     * Every stream is created lazily, so this flow can refer to actionChannel even though that
     * channel is declared below it.
     */
    private val actionFlow by lazy { actionChannel.receiveAsFlow() }
    /**
     * Replay of 1 lets a collector that subscribes late, for example after a configuration change,
     * still get the last FAB state.
     */
    private val fabVisibilityFlow by lazy { MutableSharedFlow<UiState>(1) }
    private val eventFlow by lazy { commandChannel.receiveAsFlow() }
    /**
     * A buffered channel lets send return without waiting for a collector until the buffer is
     * full, so the long sequence of events in showBanner does not stall.
     */
    private val actionChannel by lazy { Channel<SingleUseEvent<NavigationEvent>>(Channel.BUFFERED) }
    private val commandChannel by lazy { Channel<SingleUseEvent<NavigationCommand>>(Channel.BUFFERED) }
    /**
     * Both dependencies come from Koin through inject(), which resolves them on first access
     * rather than when the class is built.
     */
    private val useCase: AccountEssentials by inject()
    private val brandManager: BrandManager by inject()

    // Works out where a back press from the given tab should lead.
    private suspend fun resolveBackAction(tab: ScreenTab, crashlyticsKeyValueStore: Int): TabState {
        // Written by showBanner; when showBanner has not run yet this is null and both values
        // below become -1.
        val navDestinations =
            savedStateHandle.get<List<NavDestinationEntity>>("key_ids_for_primary_destinations")
        // indexOfFirst also gives -1 when the tab is not among the primary destinations, so -1
        // here means either "not in the menu" or "no menu stored".
        val getIndexOfPrimaryMenuTab = navDestinations?.indexOfFirst { navDestination ->
            navDestination.id == tab.screenId
        } ?: -1
        // Falls back to -1 when the list is missing or empty.
        val primaryNavDestination = navDestinations?.firstOrNull()?.id ?: -1
        val firstPrimaryNavDestination = ScreenTab.Companion.fromId(primaryNavDestination)
        val account = useCase.getAccountEntity()
        // The account is read on the calling dispatcher, and only the tab-state resolution itself
        // moves to IO.
        return withContext(Dispatchers.IO) {
            resolveTabState(
                tab = tab,
                context = applicationContext,
                currentAcount = account,
                tabPositionInPrimaryMenu = crashlyticsKeyValueStore,
                firstDestinationOption = firstPrimaryNavDestination, indexOfPrimaryMenuTab = getIndexOfPrimaryMenuTab
            )
        }
    }

    override suspend fun notifyEvent() {
        val account = useCase.getAccountEntity()
        // Reseller accounts get BrandState.Unavailable on the brand channel before the base class
        // sends its own notifications.
        if (account != null && account.isResellerAccount) {
            brandStateChannel.send(
                SingleUseEvent(
                    BrandState.Unavailable.instance
                )
            )
        }
        super.notifyEvent()
    }

    override fun selectTab(tabId: Int) {
        // A screenTabId of -1 is dropped, so in that case no TabReload command is sent.
        val screenTabId = ScreenTab.Companion.fromId(tabId).screenTabId.takeIf { it != -1 }
        screenTabId?.let {
            viewModelScope.launch {
                commandChannel.send(
                    SingleUseEvent(
                        NavigationCommand.TabReload(
                            screenTabId
                        )
                    )
                )
            }
        }
    }

    override fun setTabEnabled(tabId: Int, show: Boolean) {
        viewModelScope.launch {
            // SelectTab goes out whether show is true or false; show only decides whether a
            // TabReload follows through selectTab.
            commandChannel.send(SingleUseEvent(NavigationCommand.SelectTab(tabId)))
        }
        if (show) {
            selectTab(tabId)
        }
    }

    override fun setNavigationVisible(visible: Boolean, overlay: Boolean) {
        viewModelScope.launch {
            // Mapping of (visible, overlay): (false, false) gives Idle, (true, false) gives
            // Loading, (true, true) gives Done, (false, true) gives Hidden.
            fabVisibilityFlow.emit(
                when {
                    visible.not() && overlay.not() -> UiState.Idle.INSTANCE
                    overlay.not() -> UiState.Loading.INSTANCE
                    visible -> UiState.Done.INSTANCE
                    else -> UiState.Hidden.INSTANCE
                }
            )
        }
    }

    override fun getResourceProvider() = resourceProvider

    override fun getNavigationCommands() = eventFlow

    override fun showBanner(showBanner: Boolean, savedArgs: Bundle?) {
        viewModelScope.launch {
            // The notification permission request is only sent on API 33 and above, and it is
            // queued ahead of every other event in this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                actionChannel.send(
                    SingleUseEvent(
                        NavigationEvent.RequestPostNotificationPermission(
                            Permission.POST_NOTIFICATIONS
                        )
                    )
                )
            }
            // notifyEvent is awaited here, so any brand-state event it sends goes out before the
            // destination events below.
            notifyEvent()
            // Reuse the destinations kept in the saved state unless a reload is requested.
            val args =
                (if (showBanner) null else savedStateHandle.get<Pair<List<NavDestinationEntity>, List<NavDestinationEntity>>>(
                    "key_app_destinations"
                ))
                    ?: withContext(Dispatchers.IO) {
                        loadAppDestinations(
                            useCase,
                            resourceProvider,
                            brandManager.brandInfo
                        )
                    }
                        .also { args -> savedStateHandle["key_app_destinations"] = args }
            // Storing the primary list here is what lets resolveBackAction find a tab's position
            // later.
            args?.let { (primary, secondary) ->
                savedStateHandle["key_ids_for_primary_destinations"] = primary
                // All of these go through one channel, so the collector receives them in the order
                // they are sent.
                actionChannel.send(SingleUseEvent(NavigationEvent.AddPrimaryTabs(primary)))
                actionChannel.send(SingleUseEvent(NavigationEvent.AddSecondaryTabs(secondary)))
                actionChannel.send(
                    SingleUseEvent(
                        NavigationEvent.AddNavGraphOnDashboard(R.navigation.nav_graph_dashboard)
                    )
                )
                actionChannel.send(SingleUseEvent(NavigationEvent.NavigateUp.INSTANCE))
                actionChannel.send(SingleUseEvent(NavigationEvent.ShowDashboard.INSTANCE))
                actionChannel.send(SingleUseEvent(NavigationEvent.HideNavigation.INSTANCE))
                actionChannel.send(SingleUseEvent(NavigationEvent.Logout.INSTANCE))
                actionChannel.send(SingleUseEvent(NavigationEvent.ClearBackStack.INSTANCE))
                actionChannel.send(SingleUseEvent(NavigationEvent.RefreshTabs.INSTANCE))

                // The deep-link destination is read with -1 as the default and -1 is then
                // discarded; for example, a bundle without the key sends no SelectTab, while a
                // stored id sends SelectTab with that id after RefreshTabs.
                savedArgs?.getInt(
                    "key_destination_while_navigating_from_deep_link",
                    -1
                )?.takeIf { it != -1 }.run {
                    this?.let { resId ->
                        commandChannel.send(
                            SingleUseEvent(
                                NavigationCommand.SelectTab(
                                    resId
                                )
                            )
                        )
                    }
                }
            }
            // OpenSettings is sent even when no destinations were found.
            actionChannel.send(SingleUseEvent(NavigationEvent.OpenSettings.INSTANCE))
            val account = useCase.getAccountEntity()

            // The nav header is filled only when there is both an account and a brand logo; if
            // either is missing, the header event is skipped.
            account?.let {
                val drawable: Drawable? = brandManager.brandInfo.logoDrawable

                drawable?.let {
                    actionChannel.send(
                        SingleUseEvent(
                            NavigationEvent.AddDataOnNavHeader(
                                account,
                                drawable
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Each tab below leads to one route and then returns; a tab that matches none of these checks
     * does nothing.
     */
    override fun showMessage(tabId: Int) {
        viewModelScope.launch {
            val tab = ScreenTab.Companion.fromId(tabId)
            if (tab == ScreenTab.MOBILE_BACKUP) {
                navigateWithDestinationContainer(R.navigation.nav_graph_mobile_backup)
                return@launch
            }
            if (tab == ScreenTab.MUSIC) {
                navigateWithDestinationContainer(R.navigation.nav_graph_music)
                return@launch
            }
            // These tabs take the generic path with an empty Bundle and no extra option, instead
            // of a nested nav graph.
            if (tab == ScreenTab.BRIEFCASE || tab == ScreenTab.DEVICES || tab == ScreenTab.CHANGE_LANGUAGE || tab == ScreenTab.LOGOUT) {
                navigateWithInputs(tabId, Bundle(), null)
                return@launch
            }
            if (tab == ScreenTab.TEAM_FOLDERS) {
                navigateWithDestinationContainer(R.navigation.nav_graph_team_folders)
                return@launch
            }

            if (tab == ScreenTab.SHARING) {
                navigateWithDestinationContainer(R.navigation.nav_graph_sharing)
                return@launch
            }

            if (tab == ScreenTab.UPLOAD) {
                // Upload is refused while offline or while an upload service is already running;
                // each case shows a dialog and ends the coroutine before analytics or navigation.
                if (isInternetAvailable.not()) {
                    dialogChannel.send(
                        SingleUseEvent(
                            BaseView.UiMessage.ResourceMessage(
                                R.string.no_internet,
                                R.string.no_internet_generic
                            )
                        )
                    )
                    return@launch
                }
                if (isUploadServiceRunning(applicationContext)) {
                    dialogChannel.send(
                        SingleUseEvent(
                            BaseView.UiMessage.ResourceMessage(
                                R.string.active_upload_service_running_alert_title,
                                R.string.active_upload_service_running_alert_message
                            )
                        )
                    )
                    return@launch
                } else {
                    viewAnalyticsUsecase.track(
                        ViewEvent.ScreenEvent(
                            "UploadFileSelected",
                            RootType.DASHBOARD.getDisplayName()
                        )
                    )
                }

                // Only reached when online and no upload service is running, after the selection
                // has been tracked.
                UploadManagerArgs(6, tabId, null, null).toBundle().let { args -> navigateToUpload(args) }
            }
        }
    }

    /**
     * Gives out the same replaying flow that setNavigationVisible and setBadgeCount emit into.
     */
    override fun getDialogEvents(): MutableSharedFlow<UiState> = fabVisibilityFlow

    /**
     * Despite its name, this method acts on the back-press result: position is passed through as
     * the tab's position in the primary menu.
     */
    override fun setTabBadge(tabId: Int?, position: Int) {
        viewModelScope.launch {
            // FirstTab selects the resolved tab, SecondTab sends Up on the inherited navigation
            // channel, NoTab resets the base state, and FourthTab does nothing.
            when (val tab = resolveBackAction(ScreenTab.Companion.fromId(tabId), position)) {
                is TabState.FirstTab -> commandChannel.send(
                    SingleUseEvent(
                        NavigationCommand.SelectTab(
                            tab.tab.screenId
                        )
                    )
                )

                is TabState.SecondTab -> {
                    navEventChannel.send(
                        SingleUseEvent(NavEvent.Up.instance)
                    )
                }

                is TabState.NoTab -> resetState()
                is TabState.FourthTab -> {}
            }
        }
    }

    override fun hideLoading() {
        viewModelScope.launch {
            // ShowSplash is queued on the same event channel as the dashboard events, behind
            // anything already waiting there.
            actionChannel.send(SingleUseEvent(NavigationEvent.ShowSplash.INSTANCE))
        }
    }

    override fun getNavigationRequests() = actionFlow

    override fun setBadgeCount(show: Int?) {
        viewModelScope.launch {
            // A null argument never equals a screenId, so it takes the same path as an unknown id.
            val tab = ScreenTab.entries.find { show == it.screenId }
            tab?.let {
                // Idle goes out at once, ahead of the new destination's own request (an explorer
                // asks for the FAB when it resumes), so that request is the one that holds. Ids
                // that match no ScreenTab leave the FAB state unchanged.
                fabVisibilityFlow.emit(UiState.Idle.INSTANCE)
            } ?: return@launch
        }
    }
}
