/*
 * Drives a file-explorer list screen: it loads the children of a root folder from FileRepository,
 * turns menu choices into one-shot events, and keeps screen state in a SavedStateHandle so that
 * state outlives the view. Results reach the view in two ways. Buffered channels, exposed as
 * flows, carry list updates, view actions, menu visibility, toolbar states and refresh states.
 * LiveData holding SingleUseEvent wrappers carries edit mode, file actions, renames and permission
 * checks. restoreState or the handle supplies the root folder, and clearSelections or initialise
 * puts it into rootFile; reload, loadItems and prepareMenu do nothing while rootFile is null. A
 * load runs from loadItems through loadSelectionOnStart to showItems, and saved-state keys shared
 * by these methods, such as the cold-start flag, decide what each step does.
 */
package app.explorer

import account.sync.AccountEssentials
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.ViewAnalytics
import app.branding.BrandManager
import app.briefcase.files.FileRepository
import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import app.files.ViewMode
import app.files.randomInt
import app.transfer.FileTransferRepository
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.WhiteLabelFeatureEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.briefcase.utils.MenuType
import com.calrizo.core.utils.RootType
import com.openaccess.R
import tags.ChangeTag as CrudAction
import fileexplorer.BaseView
import fileexplorer.FileExplorerViewModel
import fileexplorer.FileExplorerViewModel.FileAction
import fileexplorer.FileExplorerViewModel.ListUpdate
import fileexplorer.FileExplorerViewModel.ListenerAction
import fileexplorer.FileExplorerViewModel.MenuAction
import fileexplorer.FileExplorerViewModel.OpenAction
import fileexplorer.FileExplorerViewModel.PermissionAction
import fileexplorer.FileExplorerViewModel.PrepareFiles
import fileexplorer.FileExplorerViewModel.RefreshState
import fileexplorer.FileExplorerViewModel.RenameAction
import fileexplorer.FileExplorerViewModel.ViewAction
import fileexplorer.Loadable.LoadState
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import navigation.PageType
import app.service.isUploadServiceRunning
import permissions.RequestCode
import resources.BrandedResourceProvider
import resources.FileListResources
import callback.FileCallback
import app.result.Result
import upload.ui.UploadManagerArgs

/**
 * Subclasses must supply openFileViewer and may override the open loading, root-restore and
 * empty-view hooks. Everything else reads and writes the shared saved-state keys below.
 */
abstract class ExplorerViewModel(
    internal val usecase: FileRepository,
    private val savedStateHandle: SavedStateHandle,
    open val resourceProvider: FileListResources,
    private val applicationContext: Application,
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider),
    FileExplorerViewModel {

    /**
     * Set only in clearSelections, from the restored root's flags and root type.
     */
    internal var isBackupOrShared = false
    /**
     * The folder whose children are listed. restoreState, clearSelections and restoreRootFile set
     * it from saved state, and refreshRootFile replaces it only with a successful resolve.
     */
    internal var rootFile: FileEntity? = null
    /**
     * Read from the restored bundle. It is copied into the handle only when the restored root had
     * navigationFolderId 0.
     */
    private var coldStart = false
    internal val savedState: SavedStateHandle get() = savedStateHandle
    /**
     * Holds the list view type and sort option. The same object is placed in the handle at
     * construction and again after each view-type toggle.
     */
    internal var headerEntity = FileExplorerHeaderEntity()

    /**
     * Returned by getFolderName and passed to the slideshow action. It stays "" unless a restored
     * bundle holds a value.
     */
    internal var sharerSubdomain = ""
    /**
     * Both flags are overwritten on every emission of the page flow. hardRefresh decides whether a
     * grid view is reset after new items arrive.
     */
    private var hardRefresh = false
    private var initialLoad = false

    open fun getResourceProviderBase(): BrandedResourceProvider = resourceProvider
    open fun getAppContext(): Application = applicationContext

    private val preferencesStore by inject<BrandManager>(BrandManager::class.java)
    private val accountRepository by inject<AccountEssentials>(AccountEssentials::class.java)
    /**
     * Used here only to ask whether transfers are pending before items are shown.
     */
    internal val featureToggles by inject<FileTransferRepository>(FileTransferRepository::class.java)
    /**
     * Records analytics events when the camera or file upload entry is chosen.
     */
    private val uploadTracker by inject<ViewAnalytics>(ViewAnalytics::class.java)

    /**
     * Buffered channels keep events sent before the view starts collecting. Each channel is read
     * through receiveAsFlow, as each new view of the screen collects them again.
     */
    internal val listEvents = Channel<SingleUseEvent<ViewAction>>(Channel.BUFFERED)
    private val listEventsFlow = listEvents.receiveAsFlow()

    internal val toolbarEvents = Channel<SingleUseEvent<LoadState>>(Channel.BUFFERED)
    private val toolbarEventsFlow = toolbarEvents.receiveAsFlow()

    internal val crudEvents = Channel<SingleUseEvent<ListUpdate>>(Channel.BUFFERED)
    private val crudEventsFlow = crudEvents.receiveAsFlow()

    internal val menuEvents = Channel<SingleUseEvent<MenuAction>>(Channel.BUFFERED)
    private val menuEventsFlow = menuEvents.receiveAsFlow()

    internal val dialogEvents = Channel<SingleUseEvent<RefreshState>>(Channel.BUFFERED)
    private val dialogEventsFlow = dialogEvents.receiveAsFlow()

    /**
     * Starts true in init. In the shown code it is set false only when a first load is skipped for
     * lack of network.
     */
    internal val loadingState = MutableLiveData<Boolean>()
    private val editModeEvents = MutableLiveData<SingleUseEvent<Boolean>>()
    private val contextMenuEvents = MutableLiveData<SingleUseEvent<FileAction>>()
    internal val uploadEvents = MutableLiveData<SingleUseEvent<PermissionAction>>()
    private val multiSelectMenuEvents = MutableLiveData<SingleUseEvent<PrepareFiles>>()
    private val crudActionEvents = MutableLiveData<SingleUseEvent<ListenerAction>>()
    internal val scrollEvents = MutableLiveData<SingleUseEvent<OpenAction>>()
    private val renameEvents = MutableLiveData<SingleUseEvent<RenameAction>>()
    /**
     * Posted false only when a non-empty list is about to be shown.
     */
    private val emptyStateFlag = MutableLiveData<Boolean>()

    /**
     * Each observe method returns the mutable holder itself, so the view and this class share one
     * instance.
     */
    override fun observeEditMode(): MutableLiveData<SingleUseEvent<Boolean>> = editModeEvents
    override fun observeRenameActions(): MutableLiveData<SingleUseEvent<RenameAction>> = renameEvents
    override fun observeFileActions(): MutableLiveData<SingleUseEvent<FileAction>> = contextMenuEvents
    override fun observeIsLoading(): MutableLiveData<Boolean> = loadingState
    override fun observeIsEmpty(): MutableLiveData<Boolean> = emptyStateFlag
    override fun observeOpenActions(): MutableLiveData<SingleUseEvent<OpenAction>> = scrollEvents
    override fun observeListenerActions(): MutableLiveData<SingleUseEvent<ListenerAction>> = crudActionEvents
    override fun observePermissionChecks(): MutableLiveData<SingleUseEvent<PermissionAction>> = uploadEvents
    override fun observePrepareFiles(): MutableLiveData<SingleUseEvent<PrepareFiles>> = multiSelectMenuEvents
    override fun observeListUpdates(): Flow<SingleUseEvent<ListUpdate>> = crudEventsFlow
    override fun observeMenuActions(): Flow<SingleUseEvent<MenuAction>> = menuEventsFlow
    override fun observeViewActions(): Flow<SingleUseEvent<ViewAction>> = listEventsFlow
    override fun getStates(): Flow<SingleUseEvent<LoadState>> = toolbarEventsFlow
    override fun observeStopRefresh(): Flow<SingleUseEvent<RefreshState>> = dialogEventsFlow

    override fun getFolderName(): String = sharerSubdomain

    /**
     * Runs on every construction. The first-run flag is therefore true again after restore, and
     * the next load counts as an initial run.
     */
    init {
        loadingState.value = true
        savedStateHandle[KEY_INITIAL_RUN] = true
        savedStateHandle[KEY_HEADER_ENTITY] = headerEntity
    }

    /**
     * A null bundle leaves all fields and saved state unchanged.
     */
    override fun restoreState(state: Bundle?) {
        if (state != null) {
            coldStart = state.getBoolean(KEY_COLD_START, false)
            sharerSubdomain = state.getString(KEY_SHARER_SUBDOMAIN, "")
            state.getParcelable<FileEntity>(KEY_ROOT_FILE)?.let {
                rootFile = it
                // A root restored with navigationFolderId 0 gets a random id. The cold-start flag
                // is saved only in this case: with id 0 and coldStart true, the handle gets true,
                // so the next load clears caches.
                if (it.navigationFolderId == 0) {
                    rootFile?.navigationFolderId = randomInt()
                    savedStateHandle[KEY_COLD_START] = coldStart
                }
            }
            // Also stores null when the bundle holds no root, which clears any earlier saved root.
            savedStateHandle[KEY_ROOT_FILE] = rootFile
        }
    }

    /**
     * Copies the tracker's items into an ArrayList so they can be stored in the handle. A null
     * tracker stores an empty list. Clearing the cold-start flag stops the next load from clearing
     * caches.
     */
    override fun restoreRecyclerState(
        recyclerStateData: Parcelable?,
        tracker: FileCallback<FileEntity>?,
    ) {
        val trackerData = ArrayList<FileEntity>()
        tracker?.let { list ->
            for (item in list) trackerData.add(item)
        }
        savedStateHandle[KEY_RECYCLER_DATA] = recyclerStateData
        savedStateHandle[KEY_COLD_START] = false
        savedStateHandle[KEY_TRACKER_SAVED_DATA] = trackerData
    }

    /**
     * The notifyEvent call runs in a coroutine, and the lines after it do not wait for it. If the
     * handle has no root, only that coroutine runs.
     */
    override fun clearSelections() {
        viewModelScope.launch { notifyEvent() }
        val selectedFile = savedStateHandle.get<FileEntity>(KEY_ROOT_FILE)
        if (selectedFile != null) {
            rootFile = selectedFile
            restoreRootFile()
            crudActionEvents.value = SingleUseEvent(ListenerAction.AddCompleteListener())
            editModeEvents.value = SingleUseEvent(true)
            // Replaces the field with the saved header when one exists; otherwise a fresh header
            // is used. The list view type is then always taken from the repository.
            headerEntity = savedStateHandle[KEY_HEADER_ENTITY] ?: FileExplorerHeaderEntity()
            headerEntity.listViewType = usecase.getFileFlow()
            // True when the root is flagged fromSollaNor or its root type is BACKUP or SHARED.
            isBackupOrShared = selectedFile.fromSollaNor ||
                selectedFile.rootType == RootType.BACKUP ||
                selectedFile.rootType == RootType.SHARED
        }
    }

    // First set-up of the screen: the same restore of root, listeners and header as clearSelections.
    override fun initialise() = clearSelections()

    // A cancelled or failed action result clears the pending file action.
    override fun resetState() {
        contextMenuEvents.value = SingleUseEvent(FileAction.CancelFileAction())
    }

    /**
     * Loads without a forced refresh, so no loader shows after the first run. A null root does
     * nothing.
     */
    override fun reload() {
        val file = rootFile
        if (file != null) viewModelScope.launch { loadItems(file, false) }
    }

    /**
     * The title is set from the saved root's name. When no root is saved, rootFile becomes null
     * and the title stays as it was.
     */
    open fun restoreRootFile() {
        rootFile = savedStateHandle[KEY_ROOT_FILE]
        rootFile?.let { getTitle().value = SingleUseEvent(it.name) }
    }

    /**
     * Sends the selections saved by restoreRecyclerState. When none are saved, an empty list goes
     * out, so the view always gets a RestoreSelections action.
     */
    suspend fun emitSavedSelectionState() {
        val tracker = savedStateHandle.get<ArrayList<FileEntity>>(
            KEY_TRACKER_SAVED_DATA,
        )
        listEvents.send(
            SingleUseEvent(
                ViewAction.RestoreSelections(
                    tracker ?: ArrayList(1),
                ),
            ),
        )
    }

    override fun fetchFile(callback: FileCallback<FileEntity>?) {
        viewModelScope.launch { refreshRootFile(callback) }
    }

    /**
     * Resolves the current root again on IO using the default domain and account. Only a
     * Result.Success replaces rootFile and calls the callback. A failure or a null root leaves
     * both untouched, and the callback is never called.
     */
    private suspend fun refreshRootFile(callback: FileCallback<FileEntity>?) {
        // execute below code on IO thread
        val resolved =
            withContext(IO) {
                rootFile?.let { file ->
                    val domain = resourceProvider.getDefaultDomain()
                    val account = accountRepository.getAccountEntity()
                    val result = usecase.resolveFile(domain, file, account)
                    return@withContext (result as? Result.Success<out FileEntity>)?.data
                }
                return@withContext null
            }
        if (resolved != null) {
            rootFile = resolved
            callback?.run(resolved)
        }
    }

    /**
     * Reads request code, result code and target file from the result map. Only request codes 6
     * and 7 are handled, and any other code is ignored. A null map does nothing.
     */
    override fun handleCompleteResponse(result: Map<String, Any>?) {
        result?.let {
            val requestCode = it[KEY_REQUEST_CODE] ?: 0
            // A missing result code falls back to -6, which is not Activity.RESULT_OK (-1), so the
            // else branch resets the pending file action.
            val resultCode = it[KEY_RESULT_CODE] ?: -6
            val targetData = it[KEY_TARGET_DATA] as? FileEntity
            when (requestCode) {
                6, 7 -> {
                    if (resultCode is Int && Activity.RESULT_OK == resultCode) {
                        // A RESULT_OK without a FileEntity target does nothing.
                        if (targetData != null) {
                            viewModelScope.launch {
                                handleUploadComplete()
                            }
                        }
                    } else {
                        resetState()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Moves the list back by the number of removed rows, counted from the position saved by
     * scrollToPosition. Example: saved 10 and 3 removed sends RestoreListPosition(7). A saved
     * value of 0, or none, sends nothing.
     */
    fun handleScrollPosition(itemRemovedCount: Int) {
        // execute below code on Main thread
        viewModelScope.launch(Main) {
            val scrollToPosition: Int = savedStateHandle[KEY_LIST_POSITION] ?: 0
            if (scrollToPosition > 0) {
                listEvents.send(
                        SingleUseEvent(
                            ViewAction.RestoreListPosition(scrollToPosition - itemRemovedCount),
                        ),
                    )
            }
        }
    }

    /**
     * By default this shows the empty-folder view, and subclasses may replace it. loadItems calls
     * it for empty folders and null data.
     */
    open suspend fun clearSelection() = initialiseEmptyViews()

    open suspend fun initialiseEmptyViews() {
        listEvents.send(SingleUseEvent(ViewAction.InitEmptyFolder()))
    }

    /**
     * count is used as an ExplorerMenu id for the file saved by showContextMenu, not as a grid
     * size. A null id, or no saved file, does nothing. An offline alert ends the handling before
     * any action.
     */
    override fun setGridCount(count: Int?) {
        viewModelScope.launch {
            if (checkAndAlertWhenNoInternet()) {
                return@launch
            }
            val selectedMenu = count
            if (selectedMenu != null) {
                val file = savedStateHandle.get<FileEntity>(KEY_FILE_SELECTED_CONTEXT_MENU)
                file?.let {
                    when (val menu = ExplorerMenu.findById(selectedMenu)) {
                        // These four choices go through launchMenuAction, which picks the request
                        // code for download, share or open.
                        ExplorerMenu.OPEN, ExplorerMenu.DOWNLOAD, ExplorerMenu.SHARE, ExplorerMenu.SHARE_WITH_APP ->
                            launchMenuAction(menu, file)
                        ExplorerMenu.ADD_TO_PLAYLIST -> {
                            contextMenuEvents.value = SingleUseEvent(FileAction.AddToPlaylist(file))
                        }
                        ExplorerMenu.RENAME -> {
                            renameEvents.value = SingleUseEvent(RenameAction.PrepareRename(file))
                        }
                        ExplorerMenu.SHARE_PUBLIC_LINK -> {
                            contextMenuEvents.value =
                                SingleUseEvent(FileAction.SharePublicLink(file))
                            usecase.onPublicLinkShared(file)
                        }
                        // The view first gets the file to prepare, and then the repository deletes
                        // it with a null second argument.
                        ExplorerMenu.DELETE -> {
                            multiSelectMenuEvents.value =
                                SingleUseEvent(
                                    PrepareFiles.PrepareFilesAction(
                                        arrayOf(file),
                                    ),
                                )
                            usecase.deleteFiles(arrayOf(file), null)
                        }
                        ExplorerMenu.STREAM -> {
                            contextMenuEvents.value =
                                SingleUseEvent(
                                    FileAction.Stream(
                                        file,
                                        PageType.fromCode(file.rootType.ordinal),
                                    ),
                                )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Cleared right after the coroutine is started, so each stored context-menu file serves
        // one menu choice.
        savedStateHandle.remove<FileEntity>(KEY_FILE_SELECTED_CONTEXT_MENU)
    }

    /**
     * The showLoader flag reaches loadItems as its refresh flag, so true both forces a fresh page
     * and shows the loader.
     */
    override suspend fun reloadSuspending(showLoader: Boolean) {
        loadItems(showLoader)
    }

    /**
     * Does nothing while rootFile is null.
     */
    open suspend fun loadItems(refresh: Boolean) {
        rootFile?.let { loadItems(it, refresh) }
    }

    /**
     * Loads the folder's items and routes each repository result to the view. It first saves the
     * refresh flag. On a first run without network, it only reports the connection state and hides
     * the loader.
     */
    private suspend fun loadItems(
        parentFile: FileEntity,
        refreshList: Boolean,
    ) {
        savedStateHandle[KEY_REFRESH_DATA] = refreshList
        val initialRun: Boolean = savedStateHandle[KEY_INITIAL_RUN] ?: false
        if (initialRun && !isInternetAvailable) {
            notifyNextConnectionState(true)
            loadingState.value = false
            return
        }
        notifyNextConnectionState(false)
        // The loader shows only on the first run or a forced refresh. A quiet reload such as
        // reloadSuspending(false) after the first load leaves it unchanged.
        val loadingStateRequired = initialRun || refreshList
        if (loadingStateRequired) {
            loadingState.value = true
        }
        // execute below code on IO thread
        withContext(IO) {
            // Caches are cleared only when the saved cold-start flag is true. restoreRecyclerState
            // and setSortOptions set that flag back to false.
            val coldStart: Boolean? = savedStateHandle[KEY_COLD_START]
            if (coldStart == true) {
                usecase.clearCaches()
            }
            val domain = resourceProvider.getDefaultDomain()
            // The fifth argument is true on the first run or a refresh, the same condition that
            // shows the loader.
            usecase.getFilePage(
                domain,
                parentFile,
                1,
                1000,
                initialRun || refreshList,
                headerEntity,
            ).collect { withContext(Main) {
                hardRefresh = refreshList
                initialLoad = initialRun
                when (it) {
                    is Result.Loading<*> -> {
                        // observe by stateHandler
                    }
                    is Result.ErrorInfo -> {
                        // Only a timeout is reported as a connection problem; other errors clear
                        // it.
                        notifyNextConnectionState(it.reason == Result.ErrorReason.TIMEOUT)
                    }
                    is Result.Success<*> -> {
                        notifyNextConnectionState(false)
                        when (val data = it.data) {
                            is List<*> -> {
                                // Entries that are not ExplorerItem are dropped. A list of only
                                // other types is treated as empty.
                                val itemsList = data.filterIsInstance<ExplorerItem>()
                                if (itemsList.isNotEmpty()) setItems(itemsList)
                                if (itemsList.isNotEmpty()) {
                                    loadSelectionOnStart(itemsList)
                                    // After a forced refresh in grid mode, the view is also told
                                    // to reset its layout.
                                    if (hardRefresh && headerEntity.listViewType == ViewMode.GRID) {
                                        viewModelScope.launch {
                                            listEvents.send(SingleUseEvent(ViewAction.ResetView()))
                                        }
                                    }
                                } else if (rootFile != null) {
                                    // selecting empty folder
                                    // Its empty list is shown here; setItems would load it again.
                                    crudEvents.send(SingleUseEvent(ListUpdate.ListData(itemsList)))
                                    clearSelection()
                                } else {
                                    // With no root, an empty result shows an empty list and the
                                    // empty-folder view with this warning message.
                                    val messageId = R.string.phrase_empty_trash_warning
                                    // open empty trashbox
                                    crudEvents.send(SingleUseEvent(ListUpdate.ListData(ArrayList())))
                                    listEvents.send(
                                            SingleUseEvent(
                                                ViewAction.InitEmptyFolder(
                                                    resourceProvider.getStringResource(messageId),
                                                ),
                                            ),
                                        )
                                }
                            }
                            // Success with null data is treated like an empty folder.
                            null -> clearSelection()
                            else -> {
                            }
                        }
                    }
                    is Result.ServiceError -> {
                        // Only a ConnectionError among service errors marks the connection as
                        // lost.
                        if (it is Result.ConnectionError) {
                            notifyNextConnectionState(true)
                        }
                    }
                }
            } }
            // Cleared only after the page flow completes. Later loads are then not first runs and
            // skip the offline shortcut.
            savedStateHandle[KEY_INITIAL_RUN] = false
        }
    }

    /**
     * The pending-changes check runs on IO. When it is true the folder is reloaded quietly and
     * these items are dropped. That reload can come back here, so the loop ends only when the
     * repository stops reporting changes.
     * Waiting uploads change only while the upload service runs: one left paused (a lost network
     * leaves it for a restart) would otherwise keep every folder reloading and never listed.
     */
    internal suspend fun loadSelectionOnStart(list: List<ExplorerItem>) {
        val reloadRequired = withContext(IO) { featureToggles.hasPendingTransfers() && isUploadServiceRunning(applicationContext) }
        if (reloadRequired) {
            reloadSuspending(false)
        } else {
            showItems(list)
        }
    }

    /**
     * Sends the list first, then the saved recycler state, then the saved selections, so both
     * restores apply to items the view already holds. The empty flag is posted from IO, which is
     * why postValue is used here.
     */
    private suspend fun showItems(list: List<ExplorerItem>) {
        withContext(IO) { emptyStateFlag.postValue(false) }
        crudEvents.send(SingleUseEvent(ListUpdate.ListData(list)))
        // This pause keeps the recycler-state restore 100 ms behind the list update sent just
        // before it.
        delay(100L)
        val recyclerState = savedStateHandle.get<Parcelable>(KEY_RECYCLER_DATA)
        listEvents.send(SingleUseEvent(ViewAction.RestoreRecyclerState(recyclerState)))
        emitSavedSelectionState()
    }

    /**
     * The cold-start flag is always cleared, even for null options. With options, the sort is
     * stored on the header and the saved scroll state is dropped, so the reload does not return to
     * a position in the old order.
     */
    override fun setSortOptions(optionsEntity: FileSortOptionsEntity?) {
        savedStateHandle[KEY_COLD_START] = false
        optionsEntity?.let {
            headerEntity.sortOption = optionsEntity
            savedStateHandle.remove<Parcelable>(KEY_RECYCLER_DATA)
            viewModelScope.launch { reloadSuspending(false) }
        }
    }

    /**
     * A DELETE change reloads the whole list quietly. Any other change sends a single-item update
     * from IO. A null feedback or a null file does nothing.
     */
    override fun notifyListItemChanged(
        feedback: CrudAction?,
        targetFile: FileEntity?,
    ) {
        if (feedback != null && targetFile != null) {
            when (feedback) {
                CrudAction.DELETE ->
                    viewModelScope.launch {
                        reloadSuspending(false)
                    }
                else ->
                    viewModelScope.launch(IO) {
                        crudEvents.send(
                            SingleUseEvent(
                                ListUpdate.NotifyItemChanged(
                                    feedback,
                                    targetFile,
                                ),
                            ),
                        )
                    }
            }
        }
    }

    abstract fun openFileViewer(file: FileEntity)

    /**
     * Enables DELETE in the multi-select menu only when the current root can be modified. A null
     * root sends nothing.
     */
    open fun loadMultiSelectMenuOnDemand() {
        val selectedFile = rootFile
        if (selectedFile != null) {
            viewModelScope.launch(IO) {
                menuEvents.send(
                    SingleUseEvent(
                        MenuAction.SetMenu(
                            ExplorerMenu.DELETE,
                            selectedFile.canModify(),
                            MenuType.MULTI_SELECT
                        )
                    )
                )
            }
        }
    }

    /**
     * Clears the pending file action.
     */
    open fun clearMultiSelection() {
        contextMenuEvents.value = SingleUseEvent(FileAction.ClearFileAction())
    }

    /**
     * The deletion notice is sent from IO, while the scroll adjustment starts separately on Main
     * using the number of deleted files.
     */
    override fun deleteFiles(deletedFiles: List<FileEntity>) {
        viewModelScope.launch(IO) {
            crudEvents.send(
                SingleUseEvent(
                    ListUpdate.NotifyItemDeleted(deletedFiles),
                ),
            )
        }
        handleScrollPosition(deletedFiles.size)
    }

    /**
     * Reports the file as changed with the DOWNLOAD tag, so the list updates that row.
     */
    override fun showFileDetails(changedFile: FileEntity) {
        viewModelScope.launch(IO) {
            crudEvents.send(
                SingleUseEvent(
                    ListUpdate.NotifyItemChanged(
                        CrudAction.DOWNLOAD,
                        changedFile,
                    ),
                ),
            )
        }
    }

    override fun openFile(selectedFile: FileEntity?) {
        viewModelScope.launch {
            openFileDetails(selectedFile)
        }
    }

    /**
     * Opens the upload flow with action 11 and the given uri.
     */
    override fun handleUri(uri: Uri?) {
        launchBriefcaseAction(11, uri)
    }

    override fun setItems(list: List<ExplorerItem>?) {
        viewModelScope.launch {
            prepareAndLoad(list)
        }
    }

    /**
     * The file is saved so that getLoadJob can build its menu and setGridCount can act on the
     * chosen entry.
     */
    override fun showContextMenu(
        view: View,
        selectedItem: FileEntity,
    ) {
        savedStateHandle.set(KEY_FILE_SELECTED_CONTEXT_MENU, selectedItem)
        contextMenuEvents.value =
            SingleUseEvent(
                FileAction.StartContextMenu(
                    view,
                    selectedItem,
                ),
            )
    }

    /**
     * Only stores the position. handleScrollPosition reads it after deletions.
     */
    override fun scrollToPosition(position: Int) {
        savedStateHandle[KEY_LIST_POSITION] = position
    }

    /**
     * Reloads with a forced refresh and the loader, whatever folder is passed.
     */
    override fun prepareRename(folderCreated: FileEntity) {
        viewModelScope.launch {
            reloadSuspending(true)
        }
    }

    /**
     * Acts on a multi-selection. Null or empty selections and the offline case do nothing. DELETE
     * deletes through the repository. Playlist and share or download choices send their own events
     * and return early. Any other menu item is ignored.
     */
    override fun onMenuItemSelected(
        explorerMenu: ExplorerMenu,
        items: FileCallback<FileEntity>?,
    ) {
        if (items == null || items.isEmpty()) {
            return
        }
        viewModelScope.launch {
            if (checkAndAlertWhenNoInternet()) {
                return@launch
            }
            val selectedItems = items.toList()
            val itemArray: Array<FileEntity> = selectedItems.toTypedArray()
            when (explorerMenu) {
                ExplorerMenu.DELETE -> usecase.deleteFiles(itemArray, null)
                ExplorerMenu.ADD_TO_PLAYLIST -> {
                    contextMenuEvents.value =
                        SingleUseEvent(
                            FileAction.MultiAddToPlaylist(
                                itemArray,
                            ),
                        )
                    return@launch
                }
                ExplorerMenu.SHARE_WITH_APP, ExplorerMenu.DOWNLOAD, ExplorerMenu.SHARE -> {
                    launchMenuAction(explorerMenu, *itemArray)
                    return@launch
                }
                else -> {
                    return@launch
                }
            }
            // Only the DELETE branch reaches this line, so the view is told to prepare the deleted
            // files only after a delete.
            multiSelectMenuEvents.value = SingleUseEvent(PrepareFiles.PrepareFilesAction(itemArray))
        }
    }

    /**
     * Handles toolbar menu choices for the current folder. It does nothing when offline, when the
     * root is null, or for menu items not listed.
     */
    override fun prepareMenu(
        selectedMenu: ExplorerMenu,
        itemsRemoved: List<ExplorerItem>?,
    ) {
        viewModelScope.launch {
            if (checkAndAlertWhenNoInternet()) {
                return@launch
            }
            val currentFile = rootFile ?: return@launch
            when (selectedMenu) {
                ExplorerMenu.SLIDESHOW ->
                    contextMenuEvents.value =
                        SingleUseEvent(
                            FileAction.Slideshow(
                                currentFile,
                                sharerSubdomain,
                            ),
                        )
                ExplorerMenu.ADD_TO_PLAYLIST ->
                    contextMenuEvents.value = SingleUseEvent(FileAction.AddToPlaylist(currentFile))
                // When the upload service is running, TAKE_PHOTO and UPLOAD only show the
                // running-service alert. Otherwise TAKE_PHOTO records the event and clears the
                // pending file action.
                ExplorerMenu.TAKE_PHOTO ->
                    if (isUploadServiceRunning(applicationContext)) {
                        showUploadServiceRunningAlert()
                    } else {
                        uploadTracker.track(
                            ViewAnalytics.ViewEvent.NamedEvent(
                                "UploadFromCameraSelected",
                            ),
                        )
                        contextMenuEvents.value = SingleUseEvent(FileAction.CancelFileAction())
                    }
                ExplorerMenu.UPLOAD ->
                    if (isUploadServiceRunning(applicationContext)) {
                        showUploadServiceRunningAlert()
                    } else {
                        uploadTracker.track(
                            ViewAnalytics.ViewEvent.ScreenEvent(
                                "UploadFileSelected",
                                currentFile.rootType.getFormattedName(),
                            ),
                        )
                        // UPLOAD opens the upload flow with action 6 and no uri.
                        launchBriefcaseAction(6, null)
                    }
                ExplorerMenu.CREATE_FOLDER -> {
                    // The new name is generated on IO from the given items, and then the view is
                    // asked to create the folder inside the current root.
                    val folderName =
                        withContext(IO) {
                            newFolderNameGenerator(itemsRemoved)
                        }
                    contextMenuEvents.value =
                        SingleUseEvent(
                            FileAction.CreateFolder(
                                currentFile,
                                folderName,
                            ),
                        )
                }
                ExplorerMenu.SEARCH -> onSearchMenuSelected(resourceProvider, currentFile)
                else -> {
                }
            }
        }
    }

    /**
     * Packs the action, this screen's destination id, the current root (which may be null) and the
     * uri into upload arguments, then navigates.
     */
    fun launchBriefcaseAction(
        action: Int,
        uri: Uri?,
    ) {
        val bundle =
            UploadManagerArgs(
                action,
                R.id.briefcase_explorer,
                rootFile,
                uri,
            ).toBundle()
        navigateToUpload(bundle)
    }

    /**
     * Swaps GRID and LIST. Any other view type is left as it is, but it is still saved and
     * followed by a view change.
     */
    open fun resetState2() {
        when (headerEntity.listViewType) {
            ViewMode.GRID -> headerEntity.listViewType = ViewMode.LIST
            ViewMode.LIST -> headerEntity.listViewType = ViewMode.GRID
        }
        savedStateHandle[KEY_HEADER_ENTITY] = headerEntity
        viewModelScope.launch(IO) { toggleState() }
    }

    /**
     * Passes the new view type to the repository with the root, ignoring the return value, and
     * then sends the view change with the grid count and spacing from resources.
     */
    private suspend fun toggleState() {
        usecase.getFileUrl(rootFile, headerEntity.listViewType)
        listEvents.send(
                SingleUseEvent(
                    ViewAction.ChangeViewType(
                        headerEntity,
                        resourceProvider.getIntegerValue(R.integer.file_explorer_grid_count),
                        resourceProvider.getGridSpacingPx(),
                    ),
                ),
            )
    }

    /**
     * Builds the context menu for the file saved by showContextMenu and returns the running job.
     * Without a saved file, the job ends at once. Each visibility flag is sent as its own
     * MenuAction in a fixed order.
     */
    override fun getLoadJob(): Job {
        return viewModelScope.launch(IO) {
            val file = savedStateHandle.get<FileEntity>(KEY_FILE_SELECTED_CONTEXT_MENU) ?: return@launch
            menuEvents.send(
                SingleUseEvent(
                    MenuAction.SetMenu(
                        ExplorerMenu.DOWNLOAD,
                        file.isFile || file.isDirectory,
                        MenuType.CONTEXT_MENU
                    )
                )
            )
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.OPEN, file.isFile, MenuType.CONTEXT_MENU)))
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.RENAME, file.canModify(), MenuType.CONTEXT_MENU)))
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.DELETE, file.canModify(), MenuType.CONTEXT_MENU)))
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.STREAM, file.isVideoFile, MenuType.CONTEXT_MENU)))
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.ADD_TO_PLAYLIST, file.isAudioFile, MenuType.CONTEXT_MENU)))
            // Outside BRIEFCASE, only SHARE is set, from isFile, and the job ends. Inside
            // BRIEFCASE, SHARE_WITH_APP takes that role.
            when (file.rootType) {
                RootType.BRIEFCASE ->
                    menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.SHARE_WITH_APP, file.isFile, MenuType.CONTEXT_MENU)))
                else -> {
                    menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.SHARE, file.isFile, MenuType.CONTEXT_MENU)))
                    return@launch
                }
            }
            val account: AccountEntity? = accountRepository.getAccountEntity()
            val whiteLabelFeatures: WhiteLabelFeatureEntity? = account?.whiteLabelFeatures
            // SHARE_PUBLIC_LINK is enabled only when the account's white-label features allow
            // sharing and the brand check on getBrandId() is not 3. A missing account skips it.
            if (whiteLabelFeatures?.isSharingEnabled == true &&
                3 != android.support.v4.media.c_2.a(resourceProvider.getBrandId())
            ) {
                menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.SHARE_PUBLIC_LINK, true, MenuType.CONTEXT_MENU)))
            }
            // For BRIEFCASE files, plain SHARE always ends up disabled.
            menuEvents.send(SingleUseEvent(MenuAction.SetMenu(ExplorerMenu.SHARE, false, MenuType.CONTEXT_MENU)))
        }
    }

    private suspend fun showUploadServiceRunningAlert() {
        dialogChannel.send(SingleUseEvent(BaseView.UiMessage.UploadServiceRunning(R.string.active_upload_service_running_alert_title, R.string.active_upload_service_running_alert_message)))
    }

    /**
     * DOWNLOAD, SHARE, SHARE_WITH_APP and OPEN each map to a request code before share options
     * load. Any other menu item maps to null and is ignored.
     */
    private fun launchMenuAction(
        selectedMenu: ExplorerMenu,
        vararg rowItems: FileEntity,
    ) {
        val requestCode =
            when (selectedMenu) {
                ExplorerMenu.DOWNLOAD -> RequestCode.FILE_DOWNLOAD
                ExplorerMenu.SHARE, ExplorerMenu.SHARE_WITH_APP -> RequestCode.SHARE_FILE
                ExplorerMenu.OPEN -> RequestCode.VIEW_FILE
                else -> null
            }
        if (requestCode != null) {
            viewModelScope.launch {
                loadFileShareOptions(arrayOf(*rowItems), requestCode)
            }
        }
    }

    /**
     * Drops the saved selections first, so a later emitSavedSelectionState sends an empty list,
     * and then resets the view.
     */
    override fun refreshList() {
        savedStateHandle.remove<ArrayList<FileEntity>>(KEY_TRACKER_SAVED_DATA)
        viewModelScope.launch(IO) { listEvents.send(SingleUseEvent(ViewAction.ResetView())) }
    }

    /**
     * Keys for the SavedStateHandle and the restored bundle. The last three are read from the
     * result map passed to handleCompleteResponse.
     */
    companion object {
        private const val KEY_INITIAL_RUN = "key_initial_run"
        private const val KEY_HEADER_ENTITY = "key_header_entity"
        private const val KEY_REFRESH_DATA = "key_data_refresh"
        private const val KEY_COLD_START = "key_cold_start"
        private const val KEY_SHARER_SUBDOMAIN = "key_sharer_subdomain"
        private const val KEY_ROOT_FILE = "key_root_file"
        private const val KEY_RECYCLER_DATA = "key_recycler_data"
        private const val KEY_TRACKER_SAVED_DATA = "key_tracker_saved_data"
        private const val KEY_LIST_POSITION = "key_list_position"
        private const val KEY_FILE_SELECTED_CONTEXT_MENU = "key_file_selected_context_menu"
        private const val KEY_REQUEST_CODE = "request_code_from_action_class"
        private const val KEY_RESULT_CODE = "result_code_from_action_class"
        private const val KEY_TARGET_DATA = "target_data_from_action_class"
    }
}
