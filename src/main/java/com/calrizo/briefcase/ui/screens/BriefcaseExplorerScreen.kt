/*
 * The briefcase page's explorer screen plugs BriefcaseExplorerViewModel into the ExplorerScreen
 * base class and follows a bound upload service. The service is bound in onResume and unbound in
 * onPause, and isBound keeps bind and unbind paired. Once connected, a coroutine on the view's
 * lifecycle scope collects the updater's state and tells the view model when a target folder
 * changed. onViewCreated sets up the file list, navigation and effect handling before the base
 * class runs. The base class reads its arguments through buildArgs and its view model through
 * getFileViewModel.
 */
package com.calrizo.briefcase.ui.screens

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.filetransfer.service.CalrizoFileUploadService
import app.dashboard2.HomeDashboardViewModel
import app.alerts.ExplorerScreen
import fileexplorer.FileExplorerViewModel
import app.files.FileOpenDelegate
import util.flowOnDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.briefcase.navigation.BriefcaseExplorerScreenArgs
import navigation.PageType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sync.target.TargetFolderUpdater
import sync.target.TargetFolderUpdater.UpdateState
import app.viewmodel.BriefcaseExplorerViewModel

class BriefcaseExplorerScreen : ExplorerScreen() {

    /**
     * Non-null only between a connection carrying the expected binder and the next disconnect.
     */
    private var _uploadService: TargetFolderUpdater? = null
    /**
     * Set true as soon as bindService is requested, before any connection arrives, so onPause
     * unbinds even if onServiceConnected never ran.
     */
    private var isBound = false
    val viewModel: BriefcaseExplorerViewModel by viewModel<BriefcaseExplorerViewModel>()
    /** The list adapter wrapped in its item animation, once the list is shown. */
    var animatedAdapter: recyclerview.animation.BaseAnimationAdapter? = null


    private val explorerViewModel: HomeDashboardViewModel by sharedViewModel<HomeDashboardViewModel>()

    override var fileOpenDelegate = FileOpenDelegate(this, PageType.Briefcase)

    private val args: BriefcaseExplorerScreenArgs by navArgs()

    /**
     * Cancelled on pause and on disconnect, so no collection outlives the binding.
     */
    private var updateListeningJob: Job? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // A binder of another type leaves _uploadService null, and the null-safe chain below
            // then collects nothing.
            val binder = service as? CalrizoFileUploadService.LocalBinder
            _uploadService = binder?.updater
            // Launched on the view lifecycle scope, so it also ends when the view is destroyed.
            updateListeningJob = viewLifecycleOwner.lifecycleScope.launch {
                // Only UpdateTargetFolder states are acted on; any other state passes without
                // effect.
                _uploadService?.observeState()?.flowOnDefault()?.collect { state ->
                    when (state) {
                        is UpdateState.UpdateTargetFolder -> {
                            // The view model hears of every target folder update, whichever folder
                            // is shown.
                            viewModel.targetFolderUpdated(state.targetFolderId)
                            // The update is acknowledged once it concerns the folder currently shown
                            if (state.targetFolderId == viewModel.getCurrentFolderId()) {
                                // Example: with folder 7 shown, an update naming folder 3 reaches
                                // the view model but leaves the updater unreset, while one naming
                                // folder 7 resets it.
                                _uploadService?.reset()
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            _uploadService = null
            isBound = false
            // Same as cancel(); this callback fires only on unexpected loss of the service, not on
            // unbindService.
            updateListeningJob?.cancel(null)
        }
    }

    override fun getChildManager(): FragmentManager {
        return childFragmentManager
    }

    override fun onPause() {
        super.onPause()
        if (isBound) {
            // Cancelled here because an ordinary unbind does not trigger onServiceDisconnected, so
            // the job would otherwise keep collecting.
            updateListeningJob?.cancel()
            requireActivity().unbindService(connection)
            isBound = false
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setMenuFabVisibility(true)
        if (!isBound) {
            // BIND_AUTO_CREATE creates the service if it is not already running.
            requireActivity().bindService(
                Intent(requireActivity(), CalrizoFileUploadService::class.java), connection,
                Context.BIND_AUTO_CREATE
            )
            isBound = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isFileListEnabled()) {
            fileListAdapter.observe(viewLifecycleOwner)
            fileListAdapter.bind(viewModel)
        }

        // Navigation states arrive through LiveData, while runNavigation runs as a coroutine tied
        // to the view.
        viewModel.navigation().observe(viewLifecycleOwner) { state ->
            onObserved(state)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            runNavigation()
        }

        viewModel.effects()
            .onEach { action ->
                handleAction(action)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The base class's setup runs last, after this screen's observers are registered.
        super.onViewCreated(view, savedInstanceState)
    }

    /** Once the options menu stands, its slideshow entry follows whether the folder holds images. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        viewModel.evaluateSlideshowMenuOption()
    }

    override fun buildArgs(): Bundle {
        return args.toBundle()
    }

    override fun getFileViewModel(): FileExplorerViewModel {
        return viewModel
    }

    companion object {
        /**
         * navArgs parses these same arguments, so the keys must match the argument names
         * BriefcaseExplorerScreenArgs reads.
         */
        fun newInstance(rootFile: FileEntity): BriefcaseExplorerScreen {
            val args = bundleOf(
                "key_root_file" to rootFile,
                "key_cold_start" to true,
                "key_sharer_subdomain" to ""
            )
            val fragment = BriefcaseExplorerScreen()
            fragment.arguments = args
            return fragment
        }
    }
}
