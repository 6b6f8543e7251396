/*
 * Confirms unlinking a device, then sends the unlink request and reports the outcome.
 * unlinkDevice, registered as the action in onCreate, launches onDelete on the lifecycle scope
 * when the positive button calls performAction. onDelete calls fetchLinkUrl on the IO dispatcher.
 * On success, onDeviceDeleted shows a snackbar naming the device and finishes with RESULT_OK. Any
 * other result dismisses the dialog and may show an error first. Cancelling either dialog goes
 * through onUserCancelled.
 */
package app.device.unlink

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.alerts2.ErrorAlertDisplayer
import app.devices.dialog.DialogHelper
import app.files.SnackbarUtils
import app.result.Result
import app.share.ActionDialogFragment
import app.backup.BackupSet
import briefcase.remote.RemoteFileSource
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import resources.ResourceProvider

class UnlinkDeviceDialog : ActionDialogFragment() {

    companion object {}

    private val stringsProvider: ResourceProvider by inject()
    val deleteDeviceApi: RemoteFileSource by inject()
    val actionHandler: ErrorAlertDisplayer by inject()

    var job: Job? = null
    /**
     * Read with !! when the alert is built, inside the IO block of onDelete and in the success
     * snackbar, so it must stay non-null until the dialog finishes.
     */
    var device: BackupSet? = null

    fun strings() = stringsProvider

    override fun createDefaultDialog(): Dialog {
        val builder = DialogHelper.createAlert(activity)
        builder.setTitle(strings().getStringResource(R.string.unlink_device))
        builder.setMessage(strings().getFormattedString(R.string.unlink_device_confirm_message, device!!.name))
        builder.setCancelable(true)
        builder.setPositiveButton(strings().getStringResource(R.string.unlink)) { _, _ -> performAction() }
        builder.setNegativeButton(strings().getStringResource(R.string.cancel)) { dialog, _ -> dialog.cancel() }
        builder.setOnCancelListener { onUserCancelled() }
        return builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAction { unlinkDevice() }
        runWhenResumed { showDialog(DIALOG_DEFAULT) }
    }

    override fun createProgressDialog(): Dialog {
        return DialogHelper.createProgress(activity, mBrandManager.brandInfo).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(strings().getStringResource(R.string.unlinking_device))
            setCancelable(true)
            setOnCancelListener {
                onUserCancelled()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun unlinkDevice() {
            // Only the Job is kept here; device is not read until onDelete reaches its IO block.
            job = lifecycleScope.launch { onDelete() }
    }

    private fun onUserCancelled() {
        dismissDialog()
        finishWithResult(-2)
    }

    private fun onDeviceDeleted(deleteSuccess:Boolean) {
        if (deleteSuccess) {
            // The snackbar goes to the target fragment if one is set; without one, only RESULT_OK
            // is delivered.
            targetFragment?.also { target ->
                SnackbarUtils.showSnackbar(target, strings().getFormattedString(R.string.unlink_device_success, device!!.name), -1)
            }
            finishWithResult(Activity.RESULT_OK)
        } else {
            dismissDialog()
        }
    }

    private suspend fun onDelete() {
        showDialog(-2)
        // The request runs on Dispatchers.IO; code after withContext resumes on the lifecycle
        // scope's main dispatcher, where dialogs are dismissed and results delivered.
        val result = withContext(Dispatchers.IO) {
            val domain = mBrandManager.stringConfig.defaultDomain
            deleteDeviceApi.fetchLinkUrl(domain, device!!.clientUniqueId)
        }

        val succeeded = result is Result.Success<*>
        if(!succeeded)
            this@UnlinkDeviceDialog.dismissDialog()
        when {
            result is Result.Success<*> -> onDeviceDeleted(succeeded)
            result is Result.AuthError.NotAuthenticated -> actionHandler.showErrorForFragment(this, result)
            // A ServiceError is shown and then finishes with -2, the code also used when the user
            // cancels.
            result is Result.ServiceError -> {
                actionHandler.showErrorForFragment(this, result)
                finishWithResult(-2)
            }
            else -> finishWithResult(-2)
        }

    }
}
