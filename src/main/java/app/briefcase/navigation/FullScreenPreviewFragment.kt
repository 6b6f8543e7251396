package app.briefcase.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.explorer3.FileDownloadAction
import app.explorer3.FileLoadAction
import app.files.SingleUseEvent
import com.openaccess.R
import permissions.RequestCode
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.briefcase.extensions.MenuAction
import app.explorer2.ExplorerBottomSheet
import app.files.FileOpenDelegate
import app.share.ActionDialogFragment
import app.ui.binding.AbstractFilePreviewBinding
import app.viewmodel.FolderViewModel
import app.viewmodel.FilePreviewScreenViewModel as SearchViewModel
import com.calrizo.core.ui.custom.FileIconView
import navigation.PageType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that shows a full screen preview of a file.
 */
class FullScreenPreviewFragment : Fragment(),
        FileIconView.PhotoTapListener,
        ActionDialogFragment.ResultListener {

    lateinit var binding: AbstractFilePreviewBinding

    override fun onResult(requestCode: Int, result: Int, data: Any?) {
        // Other request codes are ignored, because only download and share results go to the file
        // open delegate.
        when (requestCode) {
            // File download and share file requests
            RequestCode.FILE_DOWNLOAD.code, RequestCode.SHARE_FILE.code -> {
                fileOpenDelegate.handleActivityResult(requestCode, result, data)
            }
        }
    }

    /**
     * Switches the full screen mode when the photo is tapped.
     *
     * @param photoView The view that received the tap.
     */
    override fun onPhotoTap(photoView: View) = sharedViewModel.switchFullScreenMode()

    /**
     * Created at construction with this fragment as host, so it exists before any dialog result
     * can arrive.
     */
    @JvmField val fileOpenDelegate = FileOpenDelegate(this, PageType.Briefcase)

    private val previewViewModel: SearchViewModel by viewModel()
    private val sharedViewModel: FolderViewModel by activityViewModel()

    private val analytics: ExplorerBottomSheet by inject()

    companion object {
    }

    /**
     * Callback that is fired after the initialization of this fragment. Observes the events
     * triggered by the [previewViewModel] and starts it with the fragment arguments.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both collectors run in the view lifecycle scope, so they are cancelled in onDestroyView
        // and restarted when the view is recreated.
        previewViewModel.eventFlow
                .onEach { ViewActionCollector(this, null).invoke(it as SingleUseEvent<FileLoadAction>, null) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        previewViewModel.actionFlow
                .onEach { MenuActionCollector(this, null).invoke(it as SingleUseEvent<FileDownloadAction>, null) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        // Start runs only after both collectors are launched, so the first preview and menu states
        // are not missed.
        previewViewModel.prepareAndLoad(arguments)
    }


    override fun onCreate(savedStateInstance: Bundle?) {
        // Declares the options menu before the base onCreate, so menuState changes trigger
        // invalidateOptionsMenu and the menu is rebuilt.
        setHasOptionsMenu(true)

        super.onCreate(savedStateInstance)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

         // The binding's lifecycle owner is the view lifecycle, so observers stop when the view is
         // destroyed even though the fragment itself may survive.
         binding = DataBindingUtil.inflate<AbstractFilePreviewBinding>(inflater, R.layout.fragment_full_screen_preview, container, false).apply {
           setLifecycleOwner(viewLifecycleOwner)
        }

        return binding.root
    }

    /**
     * Handles the options menu item selection using the static action map.
     *
     * @param item The menu item that was selected.
     * @return The result of the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action is forwarded to the view model, but the default result is returned, so the
        // item is never reported as consumed here.
        previewViewModel.onPreviewOptionClicked((MenuAction.byMenuId[item.itemId] ?: MenuAction.UNKNOWN) as MenuAction)
        return super.onOptionsItemSelected(item)
    }

    /** The preview's share and download options, which [onOptionsItemSelected] hands on. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_file_preview, menu)
    }

    /**
     * Stores the file opened by the preview before the state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The target is written to the tracker before the base call, so it is part of the state
        // that is saved.
        previewViewModel.savedStateHandle.set("target_file_open", previewViewModel.selectedFile)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
