/*
 * Drives a paged file search on top of ExplorerViewModel. loadItems runs searchFiles on the IO
 * dispatcher and hands each emitted Result to ItemsCollector. ItemsCollector switches to Main,
 * updates the loading flags and pageCount, and passes each successful page to appendItems.
 * appendItems sends the page as LoadNextPage during a load-more, or as ListData otherwise, and
 * then restores the recycler state. The isLoadingLive and hasMoreLiveData flags decide whether
 * page advances, and the savedState keys carry the refresh, initial-run and cold-start flags
 * between calls.
 */
package app.search

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briefcase.files.FileRepository
import app.explorer.ExplorerViewModel
import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import app.result.Result
import app.ui.state2.LoadingState
import app.ui.state2.ResultsState
import app.ui.state2.ViewState
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.BaseView
import fileexplorer.FileExplorerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.explorer.prepareList
import app.search2.PagedList
import resources.BrandedResourceProvider
import resources.FileListResources
import search.explorer.ui.SearchExplorerScreenDirections

class SearchExplorerViewModel constructor(
    private val searchUseCase: FileRepository,
    savedStateHandle: SavedStateHandle,
    override val resourceProvider: FileListResources,
    application: Application,
) : ExplorerViewModel(searchUseCase, savedStateHandle, resourceProvider, application) {

    /**
     * Buffered, so loadItems and clearSelection can send results-state events without waiting for
     * a collector until the buffer fills.
     */
    private val stateChannel = Channel<SingleUseEvent<ResultsState>>(Channel.BUFFERED)
    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    private val itemsFlow = stateChannel.receiveAsFlow()
    /** The results state (empty results, loading more) for the screen's observer. */
    fun observeResultsState(): Flow<SingleUseEvent<ResultsState>> = itemsFlow
    /**
     * Reset to Initial on every setItems call.
     */
    private val itemsLiveData = MutableLiveData<SingleUseEvent<LoadingState>>()
    private val headerLiveData = MutableLiveData<SingleUseEvent<ViewState>>()
    /**
     * Read by loadItems: false while isLoadingLive is true advances page before the search.
     */
    @JvmField val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * True while a load-more is in progress; it is cleared by appendItems, by either error result,
     * or by a success with null data.
     */
    @JvmField val isLoadingLive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Total pages from the last successful result; it starts at 1, so hasMorePages is false until
     * a result reports more.
     */
    private val pageCount: MutableLiveData<Int> = MutableLiveData(1)
    @JvmField val refreshingLiveData = MutableLiveData(false)

    private var query: String = ""
    var page = 1

    /**
     * For example, page 2 with a pageCount of 3 gives true, and page 3 gives false.
     */
    fun hasMorePages() = page < pageCount.value!!
    override fun observeIsEmpty() = refreshingLiveData

    override fun getResourceProviderBase(): BrandedResourceProvider = resourceProvider

    fun fileListResources(): FileListResources = resourceProvider

    override fun setItems(items: List<ExplorerItem>?) {
        // prepareList runs in a launched coroutine, so setItems goes on to super.setItems without
        // waiting for it.
        viewModelScope.launch {
            prepareList()
        }
        itemsLiveData.value = SingleUseEvent(LoadingState.Initial.INSTANCE)
        super.setItems(items)
    }

    override suspend fun clearSelection() {
        // Reports that there are no results by sending EmptyResultsView with the no-results
        // string.
        stateChannel.send(
            SingleUseEvent(ResultsState.EmptyResultsView(resourceProvider.getStringResource(R.string.search_no_results)))
        )
    }

    override fun restoreRootFile() {
        getTitle().value = SingleUseEvent(query)
    }

    override fun openFileViewer(entity: FileEntity) {
        // The isBackupOrShared flag is copied onto the entity before navigating, so the viewer
        // screen receives it with the entity.
        entity.fromSollaNor = isBackupOrShared
        headerLiveData.value = SingleUseEvent(ViewState.Idle.INSTANCE)
        navigate(
            SearchExplorerScreenDirections.actionSearchExplorerScreenToSearchFileExplorerScreen(
                entity, false, ""
            ), null
        )
    }

    override fun restoreState(savedState: Bundle?) {
        super.restoreState(savedState)
        // With a null bundle, query keeps its current value after the base restore.
        savedState ?: return
        val savedQuery = savedState.getString(SEARCH_QUERY_KEY)
        query = savedQuery ?: ""
        // The raw value, possibly null, goes to the title, while query falls back to an empty
        // string.
        getTitle().value = SingleUseEvent(savedQuery)
        // Mirrors the restored value, null included, back under the same key.
        this.savedState[SEARCH_QUERY_KEY] = savedQuery
    }

    /**
     * Stores refresh for ItemsCollector, which clears it. key_initial_run is read once at the
     * start and set to false after the search, or at once when rootFile is null.
     */
    override suspend fun loadItems(refresh: Boolean) {
        val rootEntity = rootFile
        savedState["key_data_refresh"] = refresh
        val initialRun = savedState.get<Boolean>("key_initial_run") ?: false
        // loadingState is raised up front only when key_initial_run was set.
        if (initialRun) {
            loadingState.value = true
        }
        // Advances the page only when a load-more is in progress and no further pages were
        // reported; the scroll listener sets hasMoreLiveData false as it starts a load-more.
        if (isLoadingLive.value == true && hasMoreLiveData.value == false) {
            // For example, a load-more on page 1 searches page 2.
            page++
        }
        withContext(Dispatchers.IO) {
            // On a cold start with a root entity, shareFile runs before the search; ItemsCollector
            // clears key_cold_start on the first emitted value.
            if (savedState.get<Boolean>("key_cold_start") == true) {
                rootEntity?.run { searchUseCase.shareFile(this) }
            }
            if (isLoadingLive.value == true) {
                stateChannel.send(
                    SingleUseEvent(
                        ResultsState.LoadingMoreFiles(
                            resourceProvider.getStringResource(R.string.folder_loading_more_files),
                            resourceProvider.getIntegerValue(R.integer.loading_more_files_duration)
                        )
                    )
                )
            }
            val domain = resourceProvider.getDefaultDomain()

            // Without a root file nothing is searched, but the initial-run flag is still cleared.
            if (rootEntity == null) {
                savedState["key_initial_run"] = false
                return@withContext
            }

            // Shadows the field with a trimmed copy, so the stored query keeps its whitespace.
            val query = query.trim()
            val headerEntity = headerEntity
            // True on the initial run or during a load-more; false for a refresh after startup.
            val isFirstRun = initialRun or (isLoadingLive.value == true)
            // collect suspends until the search flow ends, so key_initial_run is reset only after
            // every result is handled. Note that refresh is passed as fromCache and initialRun as
            // forceRefresh.
            searchUseCase
                .searchFiles(
                    domain,
                    rootEntity,
                    query,
                    headerEntity,
                    page,
                    pageCount.value ?: 1,
                    isFirstRun
                )
                .collect(ItemsCollector(refresh, initialRun))
            savedState["key_initial_run"] = false
        }
    }

    /**
     * Called on Main from ItemsCollector's Success branch, with the page's items.
     */
    private suspend fun appendItems(items: List<ExplorerItem>) {
        if (isLoadingLive.value == true) {
            crudEvents.send(SingleUseEvent(FileExplorerViewModel.ListUpdate.LoadNextPage(items)))
        } else {
            crudEvents.send(SingleUseEvent(FileExplorerViewModel.ListUpdate.ListData(items)))
        }
        // The page is handed on, which ends its load-more now: the list may start the next one as
        // soon as it lays this page out, before the wait below is over.
        isLoadingLive.value = false
        // Wait briefly before restoring the recycler state
        delay(100)
        // The layout saved under key_recycler_data may be null; it is sent after the new list
        // event has gone out.
        val layoutState: Parcelable? = savedState["key_recycler_data"]
        listEvents.send(SingleUseEvent(FileExplorerViewModel.ViewAction.RestoreRecyclerState(layoutState)))
        emitSavedSelectionState()
        handleScrollPosition(0)
    }

    /**
     * Each emit switches to Main, because LiveData values are set here with setValue, which must
     * run on the main thread.
     */
    inner class ItemsCollector(
        private val fromCache: Boolean, private val forceRefresh: Boolean
    ) : FlowCollector<Result<PagedList<ExplorerItem>>> {
        override suspend fun emit(value: Result<PagedList<ExplorerItem>>) {
            withContext(Dispatchers.Main) {
                // The refresh flag stored by loadItems is cleared on the first emitted value of
                // that load.
                if (savedState.get<Boolean>("key_data_refresh") == true) {
                    savedState["key_data_refresh"] = false
                }
                savedState["key_cold_start"] = false
                // fromCache carries loadItems' refresh flag, so during a refresh every emitted
                // value sends StopRefresh.
                if (fromCache) {
                    dialogEvents.send(SingleUseEvent(FileExplorerViewModel.RefreshState.StopRefresh()))
                }
                // Loading is ignored on the initial run (forceRefresh); otherwise loadingState
                // becomes true for a refresh or a load-more and false for neither.
                when (value) {
                    is Result.Loading -> if (!forceRefresh) loadingState.value = fromCache or
                        (isLoadingLive.value == true)
                    is Result.ServiceError -> {
                        // A service error ends both the load-more and the loading indicator before
                        // the error is shown.
                        isLoadingLive.value = false
                        loadingState.value = false
                        dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(value)))
                    }
                    is Result.ErrorInfo -> {
                        isLoadingLive.value = false
                        loadingState.value = false

                        // Only a TIMEOUT reason produces a dialog, shown as a Timeout connection
                        // error; other reasons end loading without a message.
                        if (value.reason == Result.ErrorReason.TIMEOUT) {
                            dialogChannel.send(
                                SingleUseEvent(
                                    BaseView.UiMessage.ShowError(Result.ConnectionError.Timeout())
                                )
                            )
                        }
                    }
                    is Result.Success -> {
                        loadingState.value = false
                        val data = value.data
                        if (data != null) {
                            // pageCount is updated before appendItems, so hasMorePages already
                            // reflects the new count when the list receives the page.
                            pageCount.value = data.pageCount
                            appendItems(data.items)
                        } else {
                            // Cleared when data is null too, ending the load-more.
                            isLoadingLive.value = false
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The bundle and savedState key under which the search query is restored and mirrored.
         */
        private const val SEARCH_QUERY_KEY = "query"
    }
}
