/*
 * Hosts an upload flow in an activity. It inflates the layout through data binding and routes the
 * view model's action and message flows to observers while the activity's lifecycle scope lives.
 * It asks for the upload picker only on a fresh start.
 */
package com.calrizo.filetransfer.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.CallbackDispatcher
import com.openaccess.R
import upload.UploadContract
import app.ui.binding.FragmentContainerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel
import app.files.SingleUseEvent
import fileexplorer.BaseView
import filetransfer.observers.ContainerStateObserver
import filetransfer.observers.UserAlertObserver

class ExternalUploadHandler : AppCompatActivity() {
  val viewModel by viewModel<ExternalUploadHandlerViewModel>()

  /**
   * Exposes the Koin view model only through UploadContract, and onCreate reaches it through that
   * interface.
   */
  private val vm: UploadContract get() = viewModel

  /**
   * Registration happens in a property initializer, so it runs before the activity is started, as
   * the result API requires; results go to a CallbackDispatcher built with this activity and 23.
   */
  val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 23)::onActivityResult)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val mBinding: FragmentContainerBinding = DataBindingUtil.setContentView(
      /* activity = */ this,
      /* layoutId = */ R.layout.activity_external_upload_handler
    )

    // Each view action and each message is handled once, by the screen's observers.
    vm.actionEvents.onEach(
      ContainerStateObserver(this, null) as suspend (SingleUseEvent<UploadContract.ViewAction>) -> Unit
    ).launchIn(lifecycleScope)

    vm.dialogFlow.onEach(
      UserAlertObserver(this, null) as suspend (SingleUseEvent<BaseView.UiMessage>) -> Unit
    ).launchIn(lifecycleScope)

    // A null bundle means a first creation, so after rotation or process recreation the picker is
    // not opened again.
    if (savedInstanceState == null) vm.showUploadPicker()
  }
}
