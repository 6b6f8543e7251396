package app.alerts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.calrizo.briefcase.ui.activity.FileDetailsContainer
import com.calrizo.briefcase.ui.custom.TakePhotoManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.PopupMenu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.ViewMode
import com.calrizo.core.ui.layoutmanager.CalrizoGridLayoutManager
import ui.files.GridSpacingDecoration
import resources.FileListResources
import app.branding.BrandManager
import app.explorer.select.ExplorerGestureListener
import app.filelist.FileEntityAdapter
import app.holder.AdapterHolder
import app.ui.state.UiState
import callback.FileCallback
import explorer.actionmode.ExplorerActionModeCallback
import fileexplorer.FileExplorerViewModel.ViewAction
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import app.dialogs.CreateFolderDialog
import app.dialogs.DeleteFilesDialog
import app.dialogs.RenameFileDialogFragment
import app.dialogs2.FolderDownloadDialog
import app.explorer.ExplorerViewModel
import app.explorer.loadOptionsMenuOnDemand
import app.explorer.items.ExplorerItem
import app.explorer3.ExplorerContract
import app.files.FileOpenDelegate
import app.files.SingleUseEvent
import app.share.ActionDialogFragment
import app.share.ShareFragment
import com.calrizo.communication.ApiClient
import sharing.ShareController
import app.ui.dialog.FileSortOptionsSheet
import app.ui.dialog.MenuBottomSheet
import app.ui.dialog.SlideshowTilesDialog
import app.ui.binding.FileListBinding
import briefcase.ui.adapter.ExplorerAdapter
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import app.cast.CastManager
import com.calrizo.media.VideoStreamTask
import playlist.AddToPlaylistDialogFragment
import fileexplorer.FileExplorerViewModel
import fileexplorer.FileExplorerViewModel.FileAction
import fileexplorer.FileExplorerViewModel.ListUpdate
import fileexplorer.FileExplorerViewModel.PermissionAction
import fileexplorer.FileExplorerViewModel.PrepareFiles
import fileexplorer.FileExplorerViewModel.RenameAction
import fileexplorer.NavigationViewModel.NavEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

/**
 * Base of the file explorer screens: each screen gives its view model, its child fragment manager,
 * the arguments it was opened with and the delegate that opens files.
 */
abstract class ExplorerScreen : Fragment(), ActionDialogFragment.ResultListener {

    /** Opens or downloads the files chosen on this screen. */
    abstract var fileOpenDelegate: FileOpenDelegate

    /** Action mode shown while files are selected; null when none is shown. */
    @JvmField var actionMode: ActionMode? = null

    /** The action mode's callback, once a selection has started one. */
    @JvmField var actionModeCallback: ExplorerActionModeCallback? = null

    /** Tracks the files selected by a long press on their rows; set when the list is bound. */
    @JvmField var selectionTracker: SelectionTracker<FileEntity>? = null

    @JvmField val brandManager: Lazy<BrandManager> = inject()

    /** Styles the empty view's title in the brand's colours (EmptyListStateObserver). */
    fun getBrandThemer(): app.branding.BrandThemer = app.branding.BrandThemer(brandManager.value)

    /** The selected files, as the view model takes them (a copy), or null when no list tracks a selection. */
    fun selectedFiles(): FileCallback<FileEntity>? {
        val files = selectionTracker?.selection?.toList() ?: return null
        return object : FileCallback<FileEntity> {
            override fun isEmpty() = files.isEmpty()
            override fun run(item: FileEntity) = Unit
            override fun iterator(): MutableIterator<FileEntity> = files.toMutableList().iterator()
        }
    }

    /** The context menu of an item (menu file), while it is shown. */
    @JvmField var contextMenu: PopupMenu? = null

    /** The action bar's menu, when the screen has one. */
    @JvmField var actionBarMenu: android.view.Menu? = null

    abstract fun getChildManager(): FragmentManager

    /** The arguments this screen was opened with, as a bundle. */
    abstract fun buildArgs(): Bundle

    abstract fun getFileViewModel(): FileExplorerViewModel

    /** Screens that list files return true; the file list is then bound to the view model. */
    open fun isFileListEnabled(): Boolean = true

    /**
     * Acts once on a navigation event of the view model: Back closes the selection action mode,
     * so an open selection state is dismissed.
     */
    fun onObserved(event: SingleUseEvent<ExplorerContract.Navigation>?) {
        when (event?.consume()) {
            is ExplorerContract.Navigation.Back -> {
                actionMode?.finish()
                actionMode = null
            }
            else -> Unit
        }
    }

    /** The list of files this screen shows; bound to the view model by the screen. */
    val fileListAdapter: FileList by lazy { FileList() }

    /** The screen's binding (layout_explorer_screen), set while the view exists. */
    var binding: FileListBinding? = null

    /**
     * The screen has an options menu (search, slideshow). The view model's requests to open the
     * search container are taken for the fragment's whole life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        getFileViewModel().containers.onEach { SearchMenuStateObserver(this, null).invoke(it, null) }.launchIn(lifecycleScope)
    }

    /**
     * The options menu starts with its entries hidden; once it stands, the view model sends which
     * of them apply to the folder shown (MenuStateObserver shows or hides them).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.explorer, menu)
        actionBarMenu = menu
        val viewModel = getFileViewModel() as? ExplorerViewModel ?: return
        viewModel.rootFile?.let { root -> viewModel.viewModelScope.launch { viewModel.loadOptionsMenuOnDemand(root) } }
    }

    /** An entry of the options menu goes to the view model with the listed items. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menu = ExplorerMenu.findById(item.itemId)
        if (menu == ExplorerMenu.UNKNOWN) return super.onOptionsItemSelected(item)
        getFileViewModel().prepareMenu(menu, fileListAdapter.adapter?.currentList)
        return true
    }

    /** The explorer layout is the screen's content: a vertical list whose empty-folder view shows when the list is empty. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val listBinding: FileListBinding = DataBindingUtil.inflate(inflater, R.layout.layout_explorer_screen, container, false)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        listBinding.recyclerView.setEmptyView(listBinding.root.findViewById<View>(R.id.empty_folder_layout)!!)
        binding = listBinding
        return listBinding.root
    }

    /** The grid's spacing, while the list is laid out as a grid. */
    private var gridSpacingDecoration: GridSpacingDecoration? = null

    /**
     * Lays the list out as rows (LIST) or as a grid of [gridCount] columns, [gridSpacing] apart, whose
     * header fills a row (GRID); the adapter then binds its rows and the header's switch icon anew.
     */
    fun applyListLayout(viewType: ViewMode, gridCount: Int, gridSpacing: Int) {
        val list = binding?.recyclerView ?: return
        gridSpacingDecoration?.let { list.removeItemDecoration(it) }
        gridSpacingDecoration = null
        list.layoutManager = when (viewType) {
            ViewMode.LIST -> LinearLayoutManager(requireContext())
            ViewMode.GRID -> CalrizoGridLayoutManager(requireContext(), gridCount).apply {
                spanSizeLookup = HeaderSpanLookup(gridCount)
                gridSpacingDecoration = GridSpacingDecoration(gridCount, gridSpacing).also { list.addItemDecoration(it) }
            }
        }
        fileListAdapter.adapter?.let {
            it.layoutType = viewType
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }

    /** The view model takes the screen's arguments (or its saved state), sets up and loads the folder. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(getFileViewModel())
        observeDialogRequests()
        // A closed action mode resets the view: the selection ends and the rows redraw without it.
        // The header's list/grid switch lays the rows out in the chosen type (ChangeViewType).
        getFileViewModel().observeViewActions().onEach { event ->
            val action = event.consume()
            if (action is ViewAction.ResetView) {
                actionMode = null
                selectionTracker?.clearSelection()
                fileListAdapter.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            } else if (action is ViewAction.ChangeViewType) {
                applyListLayout(action.fileExplorerHeader.listViewType, action.gridCount, action.gridSpacing)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The view model's menu updates show or hide the entries of the item menu, the action mode and the action bar.
        getFileViewModel().observeMenuActions().onEach { MenuStateObserver(this, null).invoke(it, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The dashboard's add button opens the add menu of the folder shown (a click made before this screen is not replayed).
        (activity as? HomeDashboardActivity)?.dashboardViewModel?.dialogEvents?.let { fab ->
            fab.drop(fab.replayCache.size).filterIsInstance<UiState.Clicked>()
                .onEach { (getFileViewModel() as? ExplorerContract)?.onActionsFabClicked() }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // A root's own empty state (briefcase, team folders) fills the empty view, which stands
        // for the list while it is empty.
        getFileViewModel().getStates().onEach { EmptyListStateObserver(this, null).invoke(it, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        getFileViewModel().restoreState(buildArgs())
        getFileViewModel().initialise()
        getFileViewModel().reload()
    }

    /**
     * The view model's requests for the sort sheet and the menu sheet, and for the create-folder,
     * rename and delete dialogs, which get this screen as their result target (request codes 10,
     * 4 and 8).
     */
    private fun observeDialogRequests() {
        val viewModel = getFileViewModel()
        // The menu sheet's choice (upload, take photo, create folder) goes to the view model with the listed items.
        childFragmentManager.setFragmentResultListener(MenuBottomSheet.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val menu = result.getSerializable(MenuBottomSheet.KEY_SELECTED_MENU) as? ExplorerMenu
            if (menu != null) viewModel.prepareMenu(menu, fileListAdapter.adapter?.currentList)
        }
        viewModel.observeFileActions().observe(viewLifecycleOwner) { event ->
            val action = event.consume()
            if (action is FileAction.ClearFileAction) {
                FileSortOptionsSheet().show(parentFragmentManager, "ModalBottomSheet")
            } else if (action is FileAction.CreateFolder) {
                CreateFolderDialog().apply {
                    parentFile = action.rootFile
                    defaultFolderName = action.defaultName
                }.attachForResult(this, 10)
            } else if (action is FileAction.StartContextMenu) {
                // An item's menu: the view model sets which entries apply and takes the chosen one by its id.
                contextMenu = PopupMenu(requireContext(), action.targetView).apply {
                    inflate(R.menu.file)
                    setOnMenuItemClickListener { viewModel.setGridCount(it.itemId); true }
                    viewModel.getLoadJob()
                    show()
                }
            } else if (action is FileAction.AddToPlaylist) {
                AddToPlaylistDialogFragment().apply { file = action.rootFile }.attachForResult(this, 0)
            } else if (action is FileAction.MultiAddToPlaylist) {
                AddToPlaylistDialogFragment().apply { list = action.files.toMutableList() }.attachForResult(this, 0)
            } else if (action is FileAction.Stream) {
                VideoStreamTask.launch(CastManager.getInstance(requireContext()), requireActivity(), action.file, "Explorer")
            } else if (action is FileAction.Slideshow) {
                // The slideshow's tiles of the folder's images, thumbnails asked under the sharer's sub-domain.
                SlideshowTilesDialog().apply {
                    arguments = bundleOf("slideshow_root_file" to action.file, "slideshow_sharing_sub_domain" to action.sharingSubDomain)
                }.show(parentFragmentManager, "SlideshowTiles")
            } else if (action is FileAction.CancelFileAction) {
                // Take a photo: the photo taken is uploaded into the folder shown.
                parentFragmentManager.setFragmentResultListener("key_to_listen_photo_capture_completion", viewLifecycleOwner) { _, result ->
                    result.getParcelable<Uri>("target_data_from_action_class")?.let { viewModel.handleUri(it) }
                }
                TakePhotoManager().show(parentFragmentManager, "TakePhotoManager")
            } else if (action is FileAction.SharePublicLink) {
                // The public link dialog loads the file's share state, then creates, resends or
                // removes its link.
                ShareFragment().apply {
                    file = action.targetFile.toFile()
                    shareController = ShareController(ApiClient.getInstance(this@ExplorerScreen.requireActivity()))
                }.attachForResult(this, 9)
            }
        }
        // The sort sheet's choice is stored by the sheet; the folder is then listed in its order.
        parentFragmentManager.setFragmentResultListener("request_code_sort_dialog", viewLifecycleOwner) { _, result ->
            viewModel.setSortOptions(result.getParcelable("key_saved_sort_option"))
        }
        viewModel.observeRenameActions().observe(viewLifecycleOwner) { event ->
            val action = event.consume()
            if (action is RenameAction.PrepareRename) {
                RenameFileDialogFragment.newInstance(action.fileToRename).attachForResult(this, 4)
            }
        }
        // A file (not a folder) opens its details: the folder as EXTRA_FILE, the file as EXTRA_META.
        viewModel.observeOpenActions().observe(viewLifecycleOwner) { event ->
            val action = event.consume()
            if (action is FileExplorerViewModel.OpenAction.Open) {
                startActivity(Intent(requireActivity(), FileDetailsContainer::class.java).putExtras(bundleOf(
                    "com.calrizo.CalrizoIntent.EXTRA_FILE" to action.rootFile, "com.calrizo.CalrizoIntent.EXTRA_META" to action.currentFile)))
            }
        }
        viewModel.observePrepareFiles().observe(viewLifecycleOwner) { event ->
            val action = event.consume()
            if (action is PrepareFiles.PrepareFilesAction) {
                DeleteFilesDialog().apply { files = action.files }.attachForResult(this, 8)
            }
        }
        // The item menu's open, download and share ask the permission step, whose result (onResult)
        // goes to the download; a folder's download first asks its confirmation.
        viewModel.observePermissionChecks().observe(viewLifecycleOwner) { event ->
            val action = event.consume() as? PermissionAction.CheckPermission ?: return@observe
            if (action.showConfirmationDialog) {
                parentFragmentManager.setFragmentResultListener("request_code_folder_download_confirmation", viewLifecycleOwner) { _, _ ->
                    fileOpenDelegate.showFileDialog(action.requestCode, action.files)
                }
                FolderDownloadDialog().show(parentFragmentManager, "folder_download_confirmation_dialog")
            } else {
                fileOpenDelegate.showFileDialog(action.requestCode, action.files)
            }
        }
    }

    /**
     * A created or renamed item reloads the folder; deleted items leave the list and end the
     * selection; the files the permission step hands back (download 2, open 3, share 4) go to the
     * download.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
        if (resultCode != -1) return
        when (requestCode) {
            10, 4 -> if (data is FileEntity) getFileViewModel().prepareRename(data)
            8 -> if (data is List<*>) {
                actionMode?.finish()
                getFileViewModel().deleteFiles(data.filterIsInstance<FileEntity>())
            }
        }
        if (requestCode in 2..4 && data is Array<*>) fileOpenDelegate.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Carries out the view model's navigation requests on this screen's nav controller until the
     * calling scope ends.
     */
    suspend fun runNavigation() {
        getFileViewModel().uiStates.collect { event ->
            when (val navEvent = event.consume()) {
                is NavEvent.NavigateDirections ->
                    findNavController().navigate(navEvent.direction, navEvent.options)
                is NavEvent.NavigateResId ->
                    findNavController().navigate(navEvent.screenResId, navEvent.inputArgs, navEvent.navOptions)
                is NavEvent.NavigateTab ->
                    findNavController().navigate(navEvent.destinationTab.screenId, navEvent.inputArgs)
                is NavEvent.Back -> findNavController().popBackStack()
                is NavEvent.Up -> findNavController().navigateUp()
                else -> Unit
            }
        }
    }

    /**
     * Acts once on an effect of the view model: the dashboard's FAB is shown or hidden, and the
     * FAB's menu is offered in the menu sheet, whose choice goes back to the view model.
     */
    fun handleAction(action: SingleUseEvent<ExplorerContract.Effect>) {
        when (val effect = action.consume()) {
            is ExplorerContract.Effect.RequestFabVisibility ->
                (activity as? HomeDashboardActivity)?.dashboardViewModel
                    ?.setNavigationVisible(effect.canShowFab, effect.forceVisibility)
            is ExplorerContract.Effect.ShowMenuBottomSheet ->
                MenuBottomSheet.newInstance(effect.menuList).show(childFragmentManager, "MenuBottomSheet")
            else -> Unit
        }
    }

    /**
     * Shows the view model's items in an [ExplorerAdapter] on the screen's list: [observe] names
     * the lifecycle that the list updates are collected in, [bind] builds the adapter for the
     * view model and starts the collection.
     */
    inner class FileList {
        private var owner: LifecycleOwner? = null
        var adapter: ExplorerAdapter? = null
            private set

        fun observe(owner: LifecycleOwner) {
            this.owner = owner
        }

        fun bind(viewModel: FileExplorerViewModel) {
            val listAdapter = ExplorerAdapter(viewModel)
            adapter = listAdapter
            binding?.recyclerView?.adapter = listAdapter
            // A long press selects a file; the selection starts the action mode (SelectionActionModeUpdater).
            binding?.recyclerView?.let { list ->
                @Suppress("UNCHECKED_CAST")
                val tracker = SelectionTracker.Builder("multi-select", list, FileEntityAdapter(listAdapter) as ItemKeyProvider<FileEntity>,
                    ExplorerGestureListener(list), StorageStrategy.createParcelableStorage(FileEntity::class.java))
                    .withSelectionPredicate(listAdapter.selectionPredicate).build()
                selectionTracker = tracker
                listAdapter.selectionTracker = tracker
                tracker.addObserver(SelectionActionModeUpdater(this@ExplorerScreen, AdapterHolder(listAdapter)))
            }
            val scope = (owner ?: viewLifecycleOwner).lifecycleScope
            viewModel.observeListUpdates()
                .onEach { event -> apply(listAdapter, event.consume()) }
                .launchIn(scope)
        }

        private suspend fun apply(listAdapter: ExplorerAdapter, update: ListUpdate?) {
            when (update) {
                is ListUpdate.ListData -> {
                    // The header row shows the header entity that each load updates in place (its
                    // sort option): the differ sees the same item, so the row is bound anew here.
                    if (listAdapter.currentList.firstOrNull() is ExplorerItem.HeaderItem) listAdapter.notifyItemChanged(0)
                    listAdapter.items.clear()
                    listAdapter.items.addAll(update.items)
                    // A folder opens in the view type its header holds (the one last chosen).
                    val viewType = (update.items.firstOrNull() as? ExplorerItem.HeaderItem)?.header?.listViewType
                    if (viewType != null && viewType != listAdapter.layoutType) {
                        applyListLayout(viewType, resources.getInteger(R.integer.file_explorer_grid_count),
                            org.koin.java.KoinJavaComponent.get<FileListResources>(FileListResources::class.java).getGridSpacingPx())
                    }
                }
                is ListUpdate.LoadNextPage -> listAdapter.items.addAll(update.items)
                is ListUpdate.NotifyItemDeleted -> listAdapter.items.removeAll { item ->
                    item is ExplorerItem.FileItem && item.file in update.changedFiles
                }
                is ListUpdate.NotifyItemChanged -> {
                    val index = listAdapter.indexOfFile(update.changedFile)
                    if (index >= 0) {
                        listAdapter.items[index] = ExplorerItem.FileItem(update.changedFile)
                    }
                }
                else -> return
            }
            listAdapter.refreshItems()
        }
    }
}
