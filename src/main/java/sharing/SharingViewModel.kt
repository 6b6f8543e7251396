/*
 * Loads the shared accounts through the use case and turns each Result of its flow into UI
 * signals: a loading LiveData, buffered event channels for content, progress and the empty state,
 * and error dialogs. The saved-state flag key_initial_run marks the first load; it is set in init,
 * makes that load clear the sharing cache, and is reset to false only after the use case flow
 * finishes. prepareAndLoad is the entry point: it raises a progress event, prepares the list on
 * IO, sets the title, then starts a non-refresh load. openExplorer builds a read-only root file
 * entity for an account and navigates to it.
 */
package sharing

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.SingleUseEvent
import app.result.Result
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.objects.File
import com.openaccess.R
import fileexplorer.BaseView
import fileexplorer.Loadable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.usecase.SharingUseCaseContract
import sharing.ui.SharingNavigation
import resources.BrandedResourceProvider
import sharingui.SharingContract

class SharingViewModel(
    private val usecase: SharingUseCaseContract,
    val resourceProvider: BrandedResourceProvider,
    internal val savedStateHandle: SavedStateHandle,
    val applicationContext: Application,
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider), SharingContract {

    private val loadingState = MutableLiveData<Boolean>()
    private val progressEvents = MutableLiveData<SingleUseEvent<Boolean>>()

    /**
     * BUFFERED channels hold events sent while nothing collects. receiveAsFlow hands each
     * event to one collector, and a screen made anew collects again.
     */
    internal val contentChannel = Channel<SingleUseEvent<SharingContract.Content>>(Channel.BUFFERED)
    val contentFlow = contentChannel.receiveAsFlow()

    private val loadingChannel =
        Channel<SingleUseEvent<SharingContract.Progress>>(Channel.BUFFERED)

    val loadingFlow = loadingChannel.receiveAsFlow()

    private val emptyChannel = Channel<SingleUseEvent<Loadable.LoadState>>(Channel.BUFFERED)

    override val emptyFlow: Flow<SingleUseEvent<Loadable.LoadState>> = emptyChannel.receiveAsFlow()

    /**
     * Every new instance starts with the spinner on and the first-run flag set, so its first load
     * counts as the initial run.
     */
    init {
        loadingState.value = true
        savedStateHandle["key_initial_run"] = true
    }

    /**
     * Width and height read the same dimension, so the empty-state icon is square.
     */
    internal suspend fun emitEmptyState() {
        val width = resourceProvider.getDimensionPixels(R.dimen.sharing_empty_icon_size).toInt()
        val height = resourceProvider.getDimensionPixels(R.dimen.sharing_empty_icon_size).toInt()
        val title = resourceProvider.getStringResource(R.string.sharing_empty_top)
        val subtitle = resourceProvider.getStringResource(R.string.sharing_empty_bottom)
        emptyChannel.send(
            SingleUseEvent(
                Loadable.LoadState.Load(
                    R.drawable.ic_sharing_when_empty,
                    width,
                    height,
                    title,
                    subtitle
                )
            )
        )
    }

    private suspend fun applySharedAccounts(
        refresh: Boolean,
        result: Result<List<AccountEntity>>
    ) {

        fun loading() {
            loadingState.value = true
        }

        // A null or empty list sends the empty state first and then still sends an Accounts event
        // with an empty list, so both flows receive an event.
        suspend fun success(resultData: List<AccountEntity>?) {
            loadingState.value = false
            if (resultData.isNullOrEmpty()) {
                emitEmptyState()
            }
            contentChannel.send(SingleUseEvent(SharingContract.Content.Accounts(resultData.orEmpty())))
        }

        // Only a TIMEOUT reason shows a dialog; any other reason just hides the spinner.
        suspend fun error(reason: Result.ErrorReason) {
            loadingState.value = false
            if (reason == Result.ErrorReason.TIMEOUT) {
                dialogChannel.send(
                    SingleUseEvent(
                        BaseView.UiMessage.ShowError(
                            Result.ConnectionError.Timeout()
                        )
                    )
                )
            }
        }

        suspend fun loadingError(serviceError: Result.ServiceError) {
            loadingState.value = false
            dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(serviceError)))
        }

        // Each result clears the refresh flag that loadSharedAccountsData stored.
        if (savedStateHandle.get<Boolean>("key_data_refresh") == true) {
            savedStateHandle["key_data_refresh"] = false
        }
        // With refresh true, every emitted result, Loading included, sends its own progress event.
        if (refresh) loadingChannel.send(SingleUseEvent(SharingContract.Progress.LoadingIndicator()))

        // A Loading result turns the spinner back on, so a later Success or error is needed to
        // hide it again.
        when (result) {
            is Result.Success -> success(result.data)
            is Result.Loading -> loading()
            is Result.ErrorInfo -> error(result.reason)
            is Result.ServiceError -> loadingError(result)
        }
    }

    fun loadSharedAccounts(refresh: Boolean) {

        suspend fun applySharedAccountsResult(initialRun: Boolean) {
            // The second argument is false on the initial run or on a refresh and true otherwise;
            // for example, initialRun false and refresh false pass true.
            usecase.getSharedAccounts(resourceProvider.getDefaultDomain(), !(initialRun || refresh))
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        // Collection runs on IO, so each result is switched to Main, where
                        // LiveData.value may be set.
                        applySharedAccounts(refresh, result)
                    }
                }
        }

        fun applySharedAccountsUseCase(result: Boolean) {
            savedStateHandle["key_initial_run"] = result
        }

        suspend fun loadSharedAccountsData() {
            savedStateHandle["key_data_refresh"] = refresh
            val initialRun = savedStateHandle.get<Boolean>("key_initial_run") ?: false
            // Offline on the initial run, the method returns before the flag is reset, so the next
            // call is still treated as the initial run.
            if (initialRun && isInternetAvailable.not()) {
                notifyNextConnectionState(true)
                loadingState.value = false
                return
            }
            notifyNextConnectionState(false)
            // A plain reload after the first run leaves loadingState as it is.
            if (initialRun || refresh) {
                loadingState.value = true
            }
            withContext(Dispatchers.IO) {
                // The cache is cleared before collection starts, and only on the initial run.
                if (initialRun) usecase.clearSharingCache()
                applySharedAccountsResult(initialRun)
                // collect returns only when the use case flow completes, so until then the flag
                // stays true.
                applySharedAccountsUseCase(false)
            }
        }

        // Launched on Main because loadingState.value is assigned directly, before any dispatcher
        // switch.
        viewModelScope.launch(Dispatchers.Main) {
            loadSharedAccountsData()
        }
    }

    override fun openExplorer(account: AccountEntity) {
        // The root is marked read-only and is built from the account id and full name.
        fun createRoot(): FileEntity {
            val rootFile = File.newRootFile(
                account.accountId,
                "00000000000000000000000000000000",
                5,
                account.fullName()
            )
            rootFile.setReadOnly(true)
            val rootEntity = FileEntity()
            rootEntity.fromFile(rootFile)
            return rootEntity
        }

        fun openAccount() {
            viewModelScope.launch {
                val root = createRoot()
                // Navigation happens only when this check returns false; the root is built even
                // when it returns true.
                val checkAndAlertWhenNoInternet = checkAndAlertWhenNoInternet()
                if (checkAndAlertWhenNoInternet.not()) {
                    navigate(
                        SharingNavigation.ExplorerScreenAction(
                            root,
                            false,
                            account.subDomain
                        ),
                        null
                    )
                }
            }
        }
        openAccount()
    }

    /**
     * The steps run in order inside one coroutine: the list is prepared on IO before the title is
     * set, and the account load starts last.
     */
    fun prepareAndLoad() {
        fun initProgressEvent() {
            progressEvents.value = SingleUseEvent(true)
        }

        suspend fun emitSharedAccountsBottomNav() {
            withContext(Dispatchers.IO) {
                prepareList()
            }
            getTitle().value =
                SingleUseEvent(resourceProvider.getStringResource(R.string.sharing_product))
        }

        fun fetchAccountsAction() {
            loadSharedAccounts(false)
        }

        viewModelScope.launch {
            initProgressEvent()
            emitSharedAccountsBottomNav()
            fetchAccountsAction()
        }
    }


}
