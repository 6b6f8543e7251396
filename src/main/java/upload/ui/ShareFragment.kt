/*
 * Handles content shared into the app from another app. On first creation it reads the host
 * activity's launching intent, asks the view model to show a dialog from its action, type and
 * text, starts one or many uploads, and refreshes the list. The upload view model's navigation
 * events are collected from onCreate. A finished launched activity with RESULT_OK sends the user
 * back.
 */
package upload.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import upload.UploadContract
import app.files.SingleUseEvent
import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel

class ShareFragment : Fragment() {
    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's recreation and is
     * shared with other fragments of that activity.
     */
    val viewModel: UploadContract
            by activityViewModels<ExternalUploadHandlerViewModel>()

    /**
     * Registered as a field initializer so it happens before the fragment is created, which the
     * Activity Result API requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Events are collected in this fragment's scope, so collection follows this fragment's
        // lifetime, not its view.
        viewModel.navigationEvents
            .onEach(ExternalUploadStateObserver(this, null) as suspend (SingleUseEvent<UploadContract.ViewEvent>) -> Unit)
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After a configuration change the bundle is non-null, so the intent is not handled again
        // and the same files are not uploaded twice.
        if(savedInstanceState == null) {
            val action = requireActivity().intent.action
            viewModel.showMessageDialog(
                action,
                requireActivity().intent.type,
                requireActivity().intent.getStringExtra(Intent.EXTRA_TEXT)
            )

            // Any other action starts no upload, but the dialog and the refresh still run.
            when (action) {
                Intent.ACTION_SEND -> {
                    // With no EXTRA_STREAM extra this passes null on to uploadFile.
                    viewModel.uploadFile(requireActivity().intent.getParcelableExtra(Intent.EXTRA_STREAM) as Uri?)
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    viewModel.uploadFiles(
                        requireActivity().intent.getParcelableArrayListExtra(
                            Intent.EXTRA_STREAM
                        )
                    )
                }
            }

            viewModel.refreshItems()
        }
        // No layout was given to the Fragment constructor, so the default returns null and this
        // fragment draws no view of its own.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onResult(result: ActivityResult) {
        // Only RESULT_OK goes back; a cancel or any other code leaves the screen as it is.
        when(result.resultCode) {
            Activity.RESULT_OK -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
