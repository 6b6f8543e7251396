/*
 * Drives the briefcase and team-folder explorer screen on top of the shared ExplorerViewModel,
 * adding root-folder empty views, a floating action menu and a slideshow action-bar toggle.
 * Navigation goes out through a LiveData of SingleUseEvent, while effects such as FAB visibility
 * and the action bottom sheet pass through a buffered channel read as a flow. Loading, reloading
 * and deleting each end by re-querying the current folder's children, so SLIDESHOW is enabled from
 * the latest result. Methods that need rootFile return early or report a hidden FAB while it is
 * null.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briefcase.files.FileRepository
import app.briefcase.navigation.BriefcaseExplorerScreenDirections
import app.explorer.ExplorerViewModel
import app.explorer.items.ExplorerItem
import app.explorer2.ExplorerBottomSheet
import app.explorer3.ExplorerContract
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.briefcase.utils.MenuType
import com.calrizo.core.utils.RootType
import com.openaccess.R
import fileexplorer.FileExplorerViewModel.MenuAction
import fileexplorer.Loadable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.BrandedResourceProvider
import resources.FileListResources

/**
 * The one resourceProvider is passed to the base class and also returned by
 * getResourceProviderBase and getFileListResources, so it serves as both BrandedResourceProvider
 * and FileListResources.
 */
class BriefcaseExplorerViewModel(
    explorerUsecase: FileRepository,
    override val resourceProvider: ExplorerBottomSheet,
    savedStateHandle: SavedStateHandle,
    application: Application,
) : ExplorerViewModel(explorerUsecase, savedStateHandle, resourceProvider, application), ExplorerContract {

    /**
     * setItems and clearSelections both post Navigation.Back here by setting value directly, so
     * they must run on the main thread.
     */
    private val stateLiveData = MutableLiveData<SingleUseEvent<ExplorerContract.Navigation>>()
    override fun navigation() = stateLiveData
    val isEmpty = MutableLiveData(true)
    /** The header's sort row follows this flag, which stays true (as the music explorer's does). */
    override fun observeIsEmpty() = isEmpty
    /**
     * Buffered so that sends from IO coroutines don't suspend while no collector is active;
     * receiveAsFlow lets each new view of the screen collect these effects in turn.
     */
    private val actionChannel = Channel<SingleUseEvent<ExplorerContract.Effect>>(Channel.BUFFERED)
    private val actionsFlow = actionChannel.receiveAsFlow()
    override fun effects() = actionsFlow

    /**
     * Sends nothing when there is no folder or it can't be modified; otherwise the sheet lists
     * UPLOAD, then TAKE_PHOTO unless fromSollaNor is set, then CREATE_FOLDER, so a modifiable
     * folder with fromSollaNor true gives [UPLOAD, CREATE_FOLDER].
     */
    private suspend fun loadFabActions() {
        val currentFolder = rootFile ?: return
        if (currentFolder.canModify()) {
            val options = mutableListOf<ExplorerMenu>()
            options.add((ExplorerMenu.UPLOAD))
            if (!currentFolder.fromSollaNor) {
                options.add(ExplorerMenu.TAKE_PHOTO)
            }
            options.add(ExplorerMenu.CREATE_FOLDER)
            actionChannel.send(
                SingleUseEvent(
                    ExplorerContract.Effect.ShowMenuBottomSheet(
                        options
                    )
                )
            )
        }
    }

    /**
     * rootFile is captured before launching, so the IO fetch queries the folder current at call
     * time; the "key_initial_run" flag defaults to false when absent, and every emitted result
     * goes to SlideshowMenuUpdater.
     */
    fun evaluateSlideshowMenuOption() {
        val currentFolder = rootFile
        if (currentFolder != null) {
            viewModelScope.launch(Dispatchers.IO) {
                usecase.getChildFiles(
                    resourceProvider.getDefaultDomain(),
                    currentFolder,
                    savedState.get<Boolean>("key_initial_run") ?: false
                )
                    .collect(SlideshowMenuUpdater(this@BriefcaseExplorerViewModel))
            }
        }
    }

    /**
     * canShow needs both a modifiable folder and isInternetAvailable, so a modifiable folder while
     * offline sends RequestFabVisibility(false, forceVisible); forceVisible is passed through
     * unchanged.
     */
    override fun setMenuFabVisibility(forceVisible: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val currentFolder = rootFile
        val filteredMenu = currentFolder != null && currentFolder.canModify()
        val canShow = filteredMenu && isInternetAvailable
        actionChannel.send(SingleUseEvent(ExplorerContract.Effect.RequestFabVisibility(canShow, forceVisible)))
        // Reset the effect after the visibility request
        if (filteredMenu) {
            // ClearEffect follows only for a modifiable folder, whether or not the FAB was allowed
            // to show.
            actionChannel.send(SingleUseEvent(ExplorerContract.Effect.ClearEffect.INSTANCE))
        }
    }

    /**
     * The hide request is sent from an IO coroutine while the base call runs at once, so it may
     * reach collectors after the base multi-select menu is built.
     */
    override fun loadMultiSelectMenuOnDemand() {
        viewModelScope.launch(Dispatchers.IO) {
            actionChannel.send(
                SingleUseEvent(
                    ExplorerContract.Effect.RequestFabVisibility(
                        false,
                        false
                    )
                )
            )
        }
        super.loadMultiSelectMenuOnDemand()
    }

    /**
     * The connectivity check runs on viewModelScope's default dispatcher; the FAB menu is loaded
     * on IO only when checkAndAlertWhenNoInternet returns false.
     */
    override fun onActionsFabClicked() {
        viewModelScope.launch {
            val canEdit = checkAndAlertWhenNoInternet()
            if (!canEdit) {
                withContext(Dispatchers.IO) {
                    loadFabActions()
                }
            }
        }
    }

    /**
     * Only root folders (empty parentId) of BRIEFCASE or TEAM_FOLDERS type get these views; nested
     * folders of either type and other root types use the base version, and a null rootFile sends
     * nothing.
     */
    override suspend fun initialiseEmptyViews() {
        val currentFolder = rootFile
        if (currentFolder != null) {
            if (RootType.BRIEFCASE == currentFolder.rootType && currentFolder.parentId.isEmpty()) {
                // Pixel sizes are truncated by toInt, so 96.7 becomes 96.
                val iconWidth =
                    resourceProvider.getDimensionPixels(R.dimen.briefcase_empty_icon_width).toInt()
                val iconHeight =
                    resourceProvider.getDimensionPixels(R.dimen.briefcase_empty_icon_height).toInt()
                val primaryText = resourceProvider.getFormattedString(
                    R.string.briefcase_empty_view_primary_text,
                    resourceProvider.brandManager.brandInfo.getBriefcaseProductName()
                )
                val clearLoadState =
                    Loadable.LoadState.Load(
                        R.drawable.ic_briefcase_when_empty,
                        iconWidth,
                        iconHeight,
                        primaryText,
                        resourceProvider.getStringResource(R.string.briefcase_empty_view_secondary_text)
                    )

                // The empty state is sent through toolbarEvents as a Load state holding icon,
                // width, height and two lines of text.
                toolbarEvents.send(SingleUseEvent(clearLoadState))
            } else if (RootType.TEAM_FOLDERS == currentFolder.rootType && currentFolder.parentId.isEmpty()) {
                val iconWidth =
                    resourceProvider.getDimensionPixels(R.dimen.team_folders_empty_icon_width).toInt()
                val iconHeight =
                    resourceProvider.getDimensionPixels(R.dimen.team_folders_empty_icon_height).toInt()
                val topText = resourceProvider.getFormattedString(
                    R.string.team_folders_empty_top,
                    resourceProvider.brandManager.brandInfo.getTeamFoldersProductName()
                )
                // Both team-folder lines are formatted with the same product name.
                val bottomText = resourceProvider.getFormattedString(
                    R.string.team_folders_empty_bottom,
                    resourceProvider.brandManager.brandInfo.getTeamFoldersProductName()
                )
                val clearLoadState =
                    Loadable.LoadState.Load(
                        R.drawable.ic_team_folders_when_empty,
                        iconWidth,
                        iconHeight,
                        topText,
                        bottomText
                    )

                toolbarEvents.send(SingleUseEvent(clearLoadState))
            } else {
                super.initialiseEmptyViews()
            }
        }
    }

    /**
     * The base reload does not refresh the slideshow option here, so it is re-evaluated after it,
     * as after deleteFiles.
     */
    override fun reload() {
        super.reload()
        evaluateSlideshowMenuOption()
    }

    /**
     * Posts Back and requests a hidden FAB without forcing before the base clears the selection.
     */
    override fun clearSelections() {
        stateLiveData.value = SingleUseEvent(ExplorerContract.Navigation.Back.INSTANCE)
        setMenuFabVisibility(false)
        super.clearSelections()
    }

    override fun setItems(items: List<ExplorerItem>?) {
        stateLiveData.value = SingleUseEvent(ExplorerContract.Navigation.Back.INSTANCE)
        super.setItems(items)
    }

    /**
     * Only BRIEFCASE and TEAM_FOLDERS folders re-request FAB visibility when multi-selection ends.
     */
    override fun clearMultiSelection() {
        val currentFolder = rootFile
        if (currentFolder != null &&
            (RootType.BRIEFCASE == currentFolder.rootType || RootType.TEAM_FOLDERS == currentFolder.rootType)
        ) {
            viewModelScope.launch {
                setMenuFabVisibility(false)
            }
        }
        super.clearMultiSelection()
    }

    override fun deleteFiles(deletedFiles: List<FileEntity>) {
        super.deleteFiles(deletedFiles)
        evaluateSlideshowMenuOption()
    }

    /**
     * Reloads only when the updated id matches the shown folder by character content; any other id
     * is ignored.
     */
    override fun targetFolderUpdated(targetFolderId: String) {
        val currentFolder = rootFile
        if (currentFolder != null) {
            if (currentFolder.id.contentEquals(targetFolderId)) {
                viewModelScope.launch {
                    reloadSuspending(true)
                }
            }
        }
    }

    override suspend fun loadItems(showLoading: Boolean) {

        // See if there is network connection, and if not prevent FAB from showing.
        if (savedState.get<Boolean>("key_initial_run") == true) {
            if (!isInternetAvailable) {
                setMenuFabVisibility(true)
            }
        }

        super.loadItems(showLoading)
        evaluateSlideshowMenuOption()
    }

    /**
     * Sets fromSollaNor on the passed entity itself, then navigates to this same screen's
     * destination with that entity, false and sharerSubdomain, and null as the second argument.
     */
    override fun openFileViewer(entity: FileEntity) {
        entity.fromSollaNor = isBackupOrShared
        navigate(
            BriefcaseExplorerScreenDirections.actionBriefcaseExplorerScreenSelf(
                entity,
                false,
                sharerSubdomain
            ),
            null
        )
    }

    /**
     * Returns null when no folder is set.
     */
    override suspend fun getCurrentFolderId(): String? {
        return withContext(Dispatchers.Default) {
            rootFile?.id
        }
    }

    override fun getResourceProviderBase(): BrandedResourceProvider {
        return resourceProvider
    }

    fun getFileListResources(): FileListResources {
        return resourceProvider
    }


    /**
     * Enables SLIDESHOW for a Success whose data is non-empty or null, since null != true;
     * Success(emptyList) or any non-Success disables it. Each emission sends a new SetMenu, so the
     * latest result decides.
     */
    class SlideshowMenuUpdater(private val viewModel: BriefcaseExplorerViewModel) :
        FlowCollector<app.result.Result<out List<FileEntity>>> {
        override suspend fun emit(value: app.result.Result<out List<FileEntity>>) {
            val isFileAvailable = value is app.result.Result.Success && value.data?.isEmpty() != true

            viewModel.menuEvents.send(
                SingleUseEvent(
                    MenuAction.SetMenu(
                        ExplorerMenu.SLIDESHOW,
                        isFileAvailable,
                        MenuType.ACTION_BAR,
                    )
                )
            )


        }

    }
}
