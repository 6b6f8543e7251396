/*
 * A dialog fragment that runs photo capture through TakePhotoViewModel. On first creation it asks
 * the view model to begin capture. Results from the camera launcher, and from an action dialog
 * through ResultListener, are passed to the view model. The view model's state flow is collected
 * on the fragment's lifecycle scope, and each event is handed to PhotoCaptureObserver.
 */
package com.calrizo.briefcase.ui.custom

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.explorer3.PermissionScreen.PermissionState
import app.files.SingleUseEvent
import app.share.ActionDialogFragment
import app.ui.dialog.PhotoCaptureObserver
import kotlinx.coroutines.flow.launchIn as launchCollect
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.RequestCode
import app.viewmodel.TakePhotoViewModel

class TakePhotoManager : DialogFragment(), ActionDialogFragment.ResultListener {
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created; every camera result is sent through onResult with the camera
     * request code, so it takes the same path as dialog results.
     */
    @JvmField
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(RequestCode.CAMERA.code, result.resultCode, result.data)
    }
    private val viewModel: TakePhotoViewModel by viewModel()

    override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
        // A result is acted on only when it carries the camera request code together with
        // RESULT_OK.
        if (requestCode == RequestCode.CAMERA.code && resultCode == Activity.RESULT_OK) {
            // The granted permission request hands back its files array, the camera its intent.
            if (data is Array<*>) viewModel.onCameraPermissionGranted() else viewModel.onPhotoTaken()
        } else {
            // Any other request code, or a cancelled or failed result, closes the dialog without
            // notifying the view model.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Collected on the fragment's lifecycleScope rather than the view's, so collection lasts
        // until the fragment itself is destroyed.
        viewModel
            .state
            .onEach(PhotoCaptureObserver(this, null) as suspend (SingleUseEvent<PermissionState>) -> Unit)
            .launchCollect(lifecycleScope)
        // Skipped when restoring from saved state, so a re-created dialog does not start a second
        // capture.
        if (savedInstanceState == null) viewModel.beginImageCapture()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back press or outside touch reports that no photo was taken, unlike a failed result,
        // which only dismisses.
        viewModel.onPhotoNotTaken()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val companion = Companion
    }
}
