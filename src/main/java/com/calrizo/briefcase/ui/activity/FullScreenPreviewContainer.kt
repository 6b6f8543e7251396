/*
 * Sets up the full-screen preview from FolderViewModel. onCreate inflates the layout, then
 * attaches everything that listens to the view model before restoreFromBundle hands it the intent
 * extras: the state observer, and collectors for the toolbar, error and alert flows. Those
 * collectors run in lifecycleScope and end with the activity. Choosing a page stores its index in
 * the view model and puts that file's name in the toolbar title.
 */
package com.calrizo.briefcase.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.alerts2.ErrorAlertDisplayer
import app.briefcase.navigation.FullScreenPreviewFragment
import app.files.SingleUseEvent
import app.preview.observers.FullScreenPreviewAlertsCollector
import app.preview.observers.FullScreenPreviewErrorsCollector
import app.preview.observers.FullScreenPreviewObserver
import app.ui.binding.ToolbarPagerBaseBinding
import app.ui.callbacks.CallbackDispatcher
import app.ui.transition.TransitionHelper
import app.viewmodel.FolderViewModel
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The full-screen preview: a pager of [FullScreenPreviewFragment] pages over the files of the
 * folder given as EXTRA_FILE, opened at EXTRA_META (FolderViewModel loads them). Its toolbar
 * follows the view model's toolbar events; the toolbar's navigation click goes to the activity's
 * back handling.
 */
class FullScreenPreviewContainer : AppCompatActivity() {

    val viewModel by viewModel<FolderViewModel>()
    val udService = inject<TransitionHelper>()
    @JvmField val mdService = inject<ErrorAlertDisplayer>()

    lateinit var binding: ToolbarPagerBaseBinding
    lateinit var pagerAdapter: FilePreviewAdapter

    /** Shows the name of the file on the selected page as the toolbar title. */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedIndex = position
            // The position indexes pagerAdapter.files, so the adapter must be set before any page
            // is selected; as a lateinit it throws if read unset.
            supportActionBar?.title = pagerAdapter.files[position].name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_full_screen)

        viewModel.stateLiveData.observe(this, CallbackDispatcher(this, 15))
        val toolbarObserver = FullScreenPreviewObserver(this)
        // Each flow is cast to its element type and collected with launchIn. The error and alert
        // flows build a new collector object for every element they emit.
        @Suppress("UNCHECKED_CAST")
        (viewModel.loadFlow as Flow<SingleUseEvent<app.explorer3.ToolbarSetupEvent>>)
            .onEach { toolbarObserver.onToolbarEvent(it) }.launchIn(lifecycleScope)
        (viewModel.uiFlow as Flow<Any>)
            .onEach { FullScreenPreviewErrorsCollector(this, null).invoke(it, null) }.launchIn(lifecycleScope)
        (viewModel.eventFlow as Flow<Any>)
            .onEach { FullScreenPreviewAlertsCollector(this, null).invoke(it, null) }.launchIn(lifecycleScope)

        viewModel.restoreFromBundle(intent?.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering the callback means the pager no longer calls into this activity or its
        // view model after destruction.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /** One preview page per file of the loaded list. */
    inner class FilePreviewAdapter(fa: FragmentActivity, val files: List<FileEntity>) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment =
            FullScreenPreviewFragment().apply {
                // Each page gets its own file in its arguments, so a page the adapter recreates on
                // demand can show that file again.
                arguments = bundleOf("com.calrizo.CalrizoIntent.EXTRA_FILE" to files[position])
            }

        /**
         * The page count is the list's size, so an empty list shows no pages.
         */
        override fun getItemCount(): Int = files.size
    }
}
