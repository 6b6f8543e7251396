package com.calrizo.search.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import app.search.SearchExplorerViewModel
import app.ui.binding.SearchExplorerScreenBinding
import app.ui.state2.ResultsState
import briefcase.ui.adapter.ExplorerAdapter
import fileexplorer.FileExplorerViewModel
import fileexplorer.FileExplorerViewModel.ListUpdate
import fileexplorer.NavigationViewModel.NavEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import recycler.RecyclerBinding
import recyclerview.animation.ScaleInAnimationAdapter
import search.explorer.ui.BriefcaseStateObserver
import search.explorer.ui.LoadMoreScrollListener

/**
 * Search results screen of the search container: lists the files found for the query it was
 * opened with (see search.explorer.ui.SearchExplorerScreenArgs).
 */
class SearchExplorerScreen : Fragment() {

    lateinit var binding: SearchExplorerScreenBinding

    /** The screen's views, as the results state observer reads them. */
    fun binding(): SearchExplorerScreenBinding = binding

    private val searchViewModel: SearchExplorerViewModel by koinViewModel()

    /** The screen's view model: it runs the search and pages through its results. */
    fun viewModel(): SearchExplorerViewModel = searchViewModel

    /** The screen's view model, as the file list adapter drives it. */
    val itemHandler: FileExplorerViewModel get() = searchViewModel

    /** The results list's item adapter, unwrapped from its animation, for the load-more listener. */
    @JvmField
    var listBinding: RecyclerBinding? = null

    /** The results adapter in its item animation; setting it shows it in the results list. */
    var animatedAdapter: ScaleInAnimationAdapter? = null
        set(value) {
            field = value
            listBinding = RecyclerBinding(value?.wrapped)
            if (view != null) {
                binding.resultsList.adapter = value
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchExplorerScreenBinding.inflate(inflater, container, false)
        binding.resultsList.layoutManager = LinearLayoutManager(inflater.context)
        binding.resultsList.adapter = animatedAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The query, root file and cold-start flag this screen was opened with
        // (SearchExplorerScreenArgs keys), which a re-creation keeps; the screen saves none itself.
        itemHandler.restoreState(requireArguments())
        searchViewModel.initialise()
        val adapter = ExplorerAdapter(searchViewModel)
        animatedAdapter = ScaleInAnimationAdapter(adapter)
        binding.resultsList.addOnScrollListener(LoadMoreScrollListener(this))
        // Pages arrive as list updates: the first replaces the list, a load-more appends.
        searchViewModel.observeListUpdates()
            .onEach { event ->
                when (val update = event.consume()) {
                    is ListUpdate.ListData -> {
                        adapter.items.clear()
                        // A page without files (a no-match answer is its trailing LoadingItem
                        // only) leaves the list empty, so the list's empty view shows.
                        if (update.items.any { it is ExplorerItem.FileItem }) adapter.items.addAll(update.items)
                        adapter.refreshItems()
                    }
                    is ListUpdate.LoadNextPage -> {
                        // Each page comes with the header in front; the list keeps the first one.
                        adapter.items.addAll(update.items.filter { it !is ExplorerItem.HeaderItem })
                        adapter.refreshItems()
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Opening a folder found goes to its explorer (search_file_explorer_screen).
        searchViewModel.getUiStates()
            .onEach { event ->
                when (val navEvent = event.consume()) {
                    is NavEvent.NavigateDirections -> findNavController().navigate(navEvent.direction, navEvent.options)
                    is NavEvent.Back -> findNavController().popBackStack()
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        @Suppress("UNCHECKED_CAST")
        searchViewModel.observeResultsState()
            .onEach(BriefcaseStateObserver(this, null) as suspend (SingleUseEvent<ResultsState>) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // An empty list has nothing to restore, so the view model runs the search's first page.
        searchViewModel.setItems(adapter.items)
    }
}
