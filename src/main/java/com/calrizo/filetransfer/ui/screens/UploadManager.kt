/*
 * Runs a picker-driven upload from a fragment that shows no layout of its own. onCreate registers
 * the result launchers, and onCreateView subscribes three view model flows to observers and starts
 * the upload from the navigation arguments. onDestroyView cancels those subscriptions. A dialog
 * result with FILE_UPLOAD_REQUEST_CODE and RESULT_OK reopens the picker.
 */
package com.calrizo.filetransfer.ui.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.CallbackDispatcher
import app.dashboard2.HomeDashboardViewModel
import app.share.ActionDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.navigation.NavArgsLazy
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import upload.ui.UploadManagerArgs
import upload.ui.UploadNavigationObserver
import upload.ui.UploadStateObserver
import upload.ui.UserAlertsObserver
import upload.PickerContract
import app.files.SingleUseEvent
import fileexplorer.BaseView
import fileexplorer.NavigationViewModel
import app.filetransfer.viewmodel.UploadManagerViewModel

class UploadManager : Fragment(), ActionDialogFragment.ResultListener {

   /**
    * Any other request code, or any result code other than RESULT_OK, is ignored.
    */
   override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
      if (FILE_UPLOAD_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) vm.showPicker()
   }


   private val uploadViewModel by viewModel<UploadManagerViewModel>()

   /**
    * Scoped to the activity's ViewModelStore and default factory, so every fragment of the same
    * activity gets the same instance; resolving it before attach throws from requireActivity.
    */
   @JvmField
   val sharedViewModel = createViewModelLazy(
      viewModelClass = HomeDashboardViewModel::class,
      storeProducer = { requireActivity().viewModelStore },
      factoryProducer = { requireActivity().defaultViewModelProviderFactory },
      extrasProducer = { requireActivity().defaultViewModelCreationExtras },
   )

   /**
    * Arguments are parsed on first read, and a fragment created without an arguments bundle fails
    * with IllegalStateException.
    */
   private val args by NavArgsLazy(UploadManagerArgs::class) {
      arguments ?: error("Fragment $this has null arguments")
   }

   private val vm get() = uploadViewModel
   /**
    * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    */
   lateinit var uploadResultIntent: ActivityResultLauncher<Intent>
   /**
    * Holds the collectors started in onCreateView, which run in the fragment's lifecycleScope
    * rather than the view's and so must be cancelled by hand.
    */
   private val viewJobs = mutableListOf<Job>()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      uploadResultIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 24)::onActivityResult)

      val mediaLauncher: ActivityResultLauncher<Void?> = registerForActivityResult(
         ActivityResultContracts.TakePicturePreview(),
         CallbackDispatcher(this, 23)::onActivityResult
      )
   }


   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Each event is consumed once by the screen's observers, so a replayed value does
            // not relaunch the picker.
            vm.pickerEvents.onEach(
               UploadStateObserver(this, null) as suspend (SingleUseEvent<PickerContract.PickerEvent>) -> Unit
            ).launchIn(lifecycleScope).also(viewJobs::add)
            vm.uiStates.onEach(
               UploadNavigationObserver(this, null) as suspend (SingleUseEvent<NavigationViewModel.NavEvent>) -> Unit
            ).launchIn(lifecycleScope).also(viewJobs::add)
            vm.dialogFlow.onEach(
               UserAlertsObserver(this, null) as suspend (SingleUseEvent<BaseView.UiMessage>) -> Unit
            ).launchIn(lifecycleScope).also(viewJobs::add)
            // Runs on every view creation, including after recreation, while the progress call
            // below runs only on a first start.
            vm.startUploadFromPicker(args.requestCode, args.incomingDestination, args.rootFile, args.photoFileUri)
            if (savedInstanceState == null) vm.hideProgress()
            // No layout id is passed to the Fragment constructor, so the base call returns null.
            return super.onCreateView(inflater, container, savedInstanceState)
   }

   override fun onDestroyView() {
      // Without this, each new view would start another set of collectors beside the old ones on
      // the same flows.
      viewJobs.forEach { it.cancel() }
      viewJobs.clear()
      super.onDestroyView()
   }

   companion object {
      private const val FILE_UPLOAD_REQUEST_CODE = 994
   }
}
