/*
 * Loads a device's backup sets from a remote file source and turns each fetch result into UI
 * events for a screen. LiveData carries loading flags and backup actions, while buffered channels
 * exposed as flows carry list updates, refresh stops and load states. A SavedStateHandle keeps the
 * first-run flag, the pending-refresh flag and a saved list position across process recreation.
 * loadBackupSets drives the fetch; openExplorer, deleteBackup and unlinkDevice check connectivity
 * before they navigate or post an action.
 */
package devices.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.brand.ResourceProvider
import app.branding.BrandManager
import app.device.item.DeviceItem
import app.devices.DevicesFileExplorerDirections
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.SingleUseEvent
import app.result.Result
import backup.ui.action.BackupActions
import app.backup.BackupSet
import briefcase.remote.RemoteFileSource
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.FileType
import fileexplorer.BaseView
import fileexplorer.Loadable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import resources.BrandedResourceProvider

class DevicesViewModel(
    private val usecase: RemoteFileSource,
    private val resourceProvider: ResourceProvider,
    private val savedStateHandle: SavedStateHandle,
    private val applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider),
    BackupActions {

    /**
     * Koin resolves this lazily on first access; loadBackupSets reads its defaultDomain for every
     * fetch.
     */
    private val viewModelClass by inject<BrandManager>(BrandManager::class.java)
    /**
     * When set, openExplorer links it as the parent of the folder it opens.
     */
    var currentFolder: FileEntity? = null

    /**
     * Observers receive delete and unlink requests here; this class only posts them and performs
     * neither operation itself.
     */
    val operationEvents = MutableLiveData<SingleUseEvent<BackupActions.BackupAction>>()
    /**
     * LiveData.value must be set on the main thread, which is why the IO-side code below switches
     * to Dispatchers.Main before each write.
     */
    val loadingState = MutableLiveData<SingleUseEvent<Boolean>>()
    val refreshState = MutableLiveData<SingleUseEvent<Boolean>>()
    private val backupSetsState = MutableLiveData<SingleUseEvent<BackupActions.BackupEvent>>()

    /**
     * With BUFFERED capacity, send suspends only once the buffer is full, so events wait until a
     * collector arrives.
     */
    val actionChannel = Channel<SingleUseEvent<BackupActions.RecyclerUpdate>>(Channel.BUFFERED)
    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector. The
     * same applies to loadingFlow and navigationFlow3.
     */
    val actionFlow = actionChannel.receiveAsFlow()

    val loadingChannel = Channel<SingleUseEvent<BackupActions.RefreshState>>(Channel.BUFFERED)
    val loadingFlow = loadingChannel.receiveAsFlow()

    val navigationChannel3 = Channel<SingleUseEvent<Loadable.LoadState>>(Channel.BUFFERED)
    val navigationFlow3 = navigationChannel3.receiveAsFlow()

    init {
        // Each new instance starts as a first run; loadBackupSets sets this to false only after
        // its fetch flow completes.
        this.savedStateHandle[KEY_INITIAL_RUN] = true
    }

    /**
     * Both events go through actionChannel, so a collector always gets ListData before the
     * matching RestoreRecyclerState.
     */
    private suspend fun emitBackupSets(backupSets: List<DeviceItem>) {
        withContext(Dispatchers.Main) {
            loadingState.value = SingleUseEvent(false)
        }
        actionChannel.send(
            SingleUseEvent(BackupActions.RecyclerUpdate.ListData(backupSets))
        )
        // An empty list has no position to restore, so no restore event is sent.
        if (backupSets.isEmpty()) {
            return
        }
        // Restore the saved recycler state after a short delay.
        delay(100)
        // This may be null if nothing was saved under the key; it is passed on as is.
        val recyclerState =
            this.savedStateHandle.get<Parcelable>(KEY_RECYCLER_DATA)
        actionChannel.send(
            SingleUseEvent(BackupActions.RecyclerUpdate.RestoreRecyclerState(recyclerState))
        )
    }

    suspend fun loadBackupSets(refresh: Boolean) {
        this.savedStateHandle[KEY_DATA_REFRESH] = refresh
        val initialRun = this.savedStateHandle
            .get<Boolean?>(KEY_INITIAL_RUN) ?: false
        if (initialRun && !isInternetAvailable) {
            notifyNextConnectionState(true)
            return
        }
        notifyNextConnectionState(false)
        if (initialRun || refresh) {
            loadingState.value = SingleUseEvent(true)
        }
        withContext(Dispatchers.IO) {
            // A first run clears the session before fetching, and both a first run and a refresh
            // request a forced fetch.
            if (initialRun) {
                usecase.clearSession()
            }
            usecase.fetchSharedFiles(
                viewModelClass.stringConfig.defaultDomain,
                initialRun || refresh
            ).collect { result ->
                val currentDataRefresh =
                    savedStateHandle.get<Boolean>(KEY_DATA_REFRESH) ?: false
                // The stored refresh flag is cleared on the first emission and stays false for any
                // later ones.
                if (currentDataRefresh) {
                    savedStateHandle[KEY_DATA_REFRESH] = false
                }
                // StopRefresh is sent for every emission of a refresh fetch, including Loading.
                if (refresh) {
                    loadingChannel.send(SingleUseEvent(BackupActions.RefreshState.StopRefresh()))
                }
                when (result) {
                    is Result.Loading -> {
                        withContext(Dispatchers.Main) {
                            loadingState.value = SingleUseEvent(true)
                        }
                    }

                    is Result.Success -> {
                        withContext(Dispatchers.Main) {
                            // A null data field gives an empty list, so the screen still receives
                            // ListData and hides loading.
                            emitBackupSets(result.data ?: emptyList())
                            loadingState.value = SingleUseEvent(false)
                        }
                    }

                    is Result.ErrorInfo -> {
                        withContext(Dispatchers.Main) {
                            loadingState.value = SingleUseEvent(false)
                        }
                        // Only a timeout shows a dialog; other ErrorInfo reasons just hide
                        // loading.
                        if (result.reason == Result.ErrorReason.TIMEOUT) {
                            dialogChannel.send(
                                SingleUseEvent(
                                    BaseView.UiMessage.ShowError(
                                        Result.ConnectionError.Timeout()
                                    )
                                )
                            )
                        }
                    }

                    is Result.ServiceError -> {
                        withContext(Dispatchers.Main) {
                            loadingState.value = SingleUseEvent(false)
                        }
                        dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(result)))
                    }

                    else -> {}
                }
            }
        }
        // This is reached only if collect returns normally; an exception leaves the first-run flag
        // set.
        this.savedStateHandle[KEY_INITIAL_RUN] = false
    }

    override fun openExplorer(backupSet: BackupSet) {
        val fileEntity = FileEntity().apply {
            id = backupSet.id
            name = backupSet.name
            type = FileType.FOLDER
            // A device's folder lies in the backup tree, so the explorer lists it with Backup=true.
            isBackup = true
        }
        // A null currentFolder leaves the entity without a parent.
        currentFolder?.let { fileEntity.setParentFile(it) }
        viewModelScope.launch {
            val errorMsgId =
                resourceProvider.getNoInternetMessage(fileEntity)
            // Navigation happens only when the check returns false; otherwise the check shows the
            // message built for this folder.
            if (!checkAndAlertWhenNoInternet(errorMsgId)) {
                navigate(
                    DevicesFileExplorerDirections.actionDevicesExplorerScreenToDevicesFileExplorerScreen(
                        fileEntity,
                        false,
                        ""
                    ), null
                )
            }
        }
    }

    override fun deleteBackup(backupSet: BackupSet) {
        viewModelScope.launch {
            // Unlike openExplorer, this uses the check's default message. unlinkDevice below
            // follows the same pattern.
            if (!checkAndAlertWhenNoInternet()) {
                operationEvents.value =
                    SingleUseEvent(BackupActions.BackupAction.DeleteBackup(backupSet))
            }
        }
    }

    override fun unlinkDevice(backupSet: BackupSet) {
        viewModelScope.launch {
            if (!checkAndAlertWhenNoInternet()) {
                operationEvents.value =
                    SingleUseEvent(BackupActions.BackupAction.UnlinkDevice(backupSet))
            }
        }
    }

    fun getAppContext(): Application? = applicationContext

    fun getResourceProvider(): BrandedResourceProvider? = resourceProvider

    /**
     * Screens collect load states from navigationFlow3, so each state goes to one collector.
     */
    override fun getStates(): Flow<SingleUseEvent<Loadable.LoadState>> = navigationFlow3

    companion object {
        /**
         * These keys are private, so only this class reads or writes the saved entries.
         */
        private const val KEY_INITIAL_RUN = "key_initial_run"
        private const val KEY_DATA_REFRESH = "key_data_refresh"
        private const val KEY_RECYCLER_DATA = "key_recycler_data"
    }

}
