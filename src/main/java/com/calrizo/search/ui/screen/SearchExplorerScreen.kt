package com.calrizo.search.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.SearchExplorerViewModel
import app.ui.binding.SearchExplorerScreenBinding
import fileexplorer.FileExplorerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import recycler.RecyclerBinding
import recyclerview.animation.ScaleInAnimationAdapter

/**
 * Search results screen of the search container: lists the files found for the query it was
 * opened with (see search.explorer.ui.SearchExplorerScreenArgs).
 */
class SearchExplorerScreen : Fragment() {

    lateinit var binding: SearchExplorerScreenBinding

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
            if (this::binding.isInitialized) {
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
        // (SearchExplorerScreenArgs keys), or the state saved before a re-creation.
        itemHandler.restoreState(savedInstanceState ?: requireArguments())
    }
}
