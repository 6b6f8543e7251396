package com.calrizo.filetransfer.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.ui.callbacks.CallbackDispatcher
import com.openaccess.R
import upload.UploadContract
import app.ui.binding.FragmentContainerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import resultcontracts.IntentResultContract
import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel

class ExternalUploadHandler : BaseActivity() {
  private val viewModel by viewModel<ExternalUploadHandlerViewModel>()

  private val vm: UploadContract get() = viewModel

  /**
   * Registered as a property initializer so it exists before the activity reaches STARTED, which
   * registerForActivityResult requires.
   */
  private val activityLauncher = registerForActivityResult(IntentResultContract(), CallbackDispatcher(this, 23))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val mBinding: FragmentContainerBinding = DataBindingUtil.setContentView(
      /* activity = */ this,
      /* layoutId = */ R.layout.activity_external_upload_handler
    )

    // Null emissions are skipped; only LaunchFileChooser is handled, opening a chooser for any
    // document type.
    vm.actionEvents.onEach { actionEvents ->
      actionEvents?.let { events ->
        when (events) {
          is UploadContract.ViewAction.LaunchFileChooser -> startFileTypeChooser(
            type = DocType.ANY
          )
        }
      }
    }.launchIn(lifecycleScope)

    vm.toastEvents.onEach {
      it?.let { showSnackBarMessage(it) }
    }.launchIn(lifecycleScope)

    // Only a fresh start opens the picker; after a configuration change or process restore the
    // bundle is non-null, so the picker is not shown a second time.
    if (savedInstanceState == null) vm.showUploadPicker()
  }
}
