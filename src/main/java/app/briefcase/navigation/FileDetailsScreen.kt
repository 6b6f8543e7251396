package app.briefcase.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.branding.BrandManager
import app.branding.BrandThemer
import android.content.Intent
import androidx.core.os.bundleOf
import app.explorer3.FileAction
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer
import app.files.FileOpenDelegate
import app.share.ActionDialogFragment
import app.ui.binding.BrowseToolbarBinding
import app.viewmodel.FileDetailsViewModel
import app.viewmodel.prepareFileDetails
import briefcase.ui.adapter.FileDetailsViewAdapter
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One page of the file details pager in FileDetailsContainer: the file passed as EXTRA_META with
 * its details and versions (FileDetailsViewModel); EXTRA_FILE carries the root file the page was
 * opened from. The view model's header events are applied by ScreenChangeCollector, its
 * permission and revert events by FileDetailsStateObserver.
 */
class FileDetailsScreen : Fragment(), ActionDialogFragment.ResultListener {

    val viewModel by viewModel<FileDetailsViewModel>()
    lateinit var binding: BrowseToolbarBinding
    @JvmField var adapter: FileDetailsViewAdapter? = null
    lateinit var fileOpenDelegate: FileOpenDelegate
    val brandThemer: BrandThemer by lazy { BrandThemer(BrandManager.getInstance(requireContext())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_details, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileOpenDelegate = FileOpenDelegate(this, null)
        viewModel.headerUiStates.onEach { ScreenChangeCollector(this, null).invoke(it, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The target events (ClearTarget, LoadTarget) are taken as they come, else the bounded
        // channel fills and a reload (a finished revert) waits on it for ever: PreviewStateCollector
        // draws the loaded file's preview and sets its click (PreviewClickListener).
        viewModel.actionUiStates.onEach { PreviewStateCollector(this, null).invoke(it, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The preview click's OpenPreviewFullScreen opens the full-screen preview on the root file
        // (EXTRA_FILE) at the file shown (EXTRA_META).
        viewModel.mainState.observe(viewLifecycleOwner) { event ->
            when (val action = event.consume()) {
                is FileAction.OpenPreviewFullScreen -> startActivity(Intent(requireActivity(), FullScreenPreviewContainer::class.java).putExtras(bundleOf(
                    "com.calrizo.CalrizoIntent.EXTRA_FILE" to action.rootFile, "com.calrizo.CalrizoIntent.EXTRA_META" to action.fileToOpen)))
                else -> Unit
            }
        }
        viewModel.headerState.observe(viewLifecycleOwner, FileDetailsStateObserver(this, 0))
        viewModel.actionState.observe(viewLifecycleOwner, FileDetailsStateObserver(this, 1))
        val fresh = savedInstanceState == null
        viewModel.viewModelScope.launch { viewModel.prepareFileDetails(fresh, arguments) }
    }

    /**
     * Results of the dialogs this page starts: a finished revert (request code 5) reloads the
     * details so the new current version shows; the permission dialogs'
     * results go on to the download.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
        if (requestCode == 5) {
            if (resultCode == -1 && data is FileEntity) {
                viewModel.viewModelScope.launch { viewModel.prepareFileDetails(true, arguments) }
            }
        } else {
            fileOpenDelegate.handleActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /** The companion as the compiled preview click reads it. */
        @JvmField val companion = this
    }
}
