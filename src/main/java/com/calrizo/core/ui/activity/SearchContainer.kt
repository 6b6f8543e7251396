/*
 * Search screen activity: search actions from the view model, collected from onCreate on, change
 * the toolbar's search box, and the keyboard's search key sends the box's text back to the view
 * model. Back presses hand the nav host's back stack count and current destination to the view
 * model. selectTab sets the layout and builds binding, which openSearch, openHome and
 * onSearchAction all use, so it must run first.
 */
package com.calrizo.core.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.explorer.SearchContainerViewModel
import app.navigation2.NavContainer
import app.ui.binding.MainSearchBinding
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.SearchView.SearchAction
import fileexplorer.ViewActions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search screen: a search box in the toolbar over the search graph (landing screen, results,
 * folder found). Opened by the explorers' search menu with [Companion.createArgs].
 */
class SearchContainer : NavContainer() {

    lateinit var binding: MainSearchBinding

    private val searchViewModel: SearchContainerViewModel by viewModel()

    override val viewModel: ViewActions?
        get() = searchViewModel

    /**
     * Lazy because the host fragment exists only after selectTab has set the content view that
     * holds it.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.search_destination_host_container) as NavHostFragment
    }

    /**
     * Enabled from creation; instead of popping itself, it reports the back stack depth and
     * current destination to the view model. The !! throws if the graph has no current
     * destination.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            searchViewModel.setContentViewSize(
                navHostFragment.childFragmentManager.backStackEntryCount,
                getNavController().currentDestination!!.id
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each event is consumed once, so an already consumed one yields null and is skipped;
        // collection lasts while lifecycleScope is active.
        searchViewModel.getSearchActions()
            .onEach { event -> event.consume()?.let { onSearchAction(it) } }
            .launchIn(lifecycleScope)
    }

    /**
     * Navigates up to the parent activity, or finishes this one when no parent is declared.
     */
    fun navigateUp(): Boolean = onNavigateUp()

    override fun openSearch() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The search starts when the keyboard's search key is pressed.
        binding.searchBox.setOnEditorActionListener { box, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                searchViewModel.setSearchText(box.text)
                true
            } else false
        }
    }

    override fun openHome() {
        // The toolbar's navigation icon goes through the back dispatcher, the same path as the
        // system back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun getBackDispatcher(): OnBackPressedCallback = backPressCallback

    override fun getNavController(): NavController = navHostFragment.navController

    override fun selectTab(layoutId: Int) {
        setContentView(layoutId)
        // The binding wraps the first child of the content frame, which is the root of the layout
        // just set, so it must come after setContentView.
        binding = MainSearchBinding(null, findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }

    private fun onSearchAction(action: SearchAction) {
        // Actions that arrive before selectTab has built the binding are dropped, not kept for
        // later.
        if (!this::binding.isInitialized) return
        when (action) {
            is SearchAction.AddSearchHint -> binding.searchBox.hint = action.hint
            is SearchAction.ClearHint -> binding.searchBox.hint = getString(R.string.search)
            is SearchAction.Focus -> binding.searchBox.requestFocus()
            is SearchAction.Submit -> binding.searchBox.text.clear()
            else -> Unit
        }
    }

    companion object {
        /** The extras that open the search on the graph [graphId], searching under [rootFile]. */
        fun createArgs(graphId: Int, rootFile: FileEntity?): Bundle =
            bundleOf(KEY_NAV_GRAPH to graphId, "key_root_file" to rootFile)
    }
}
