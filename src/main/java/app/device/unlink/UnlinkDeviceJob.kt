/*
 * Runs a device unlink request on the IO dispatcher and routes the outcome back to the dialog that
 * started it. The dialog first gets showDialog(-2), then a success, a not-authenticated error,
 * another service error or any other result each lead to a different mix of snackbar, error
 * display and finish code.
 */
package app.device.unlink

import app.files.SnackbarUtils
import app.result.Result
import com.google.android.material.snackbar.Snackbar
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlinkDeviceJob(private val fragment: UnlinkDeviceDialog, private val deviceId: String) {
    suspend fun run() {
        fragment.showDialog(-2)
        val result = withContext(Dispatchers.IO) {
            val brandUrl = fragment.mBrandManager.stringConfig.defaultDomain
            fragment.deleteDeviceApi
                .fetchLinkUrl(brandUrl, deviceId)
        }
        val ok: Boolean = result is Result.Success<*>
        if (!ok) {
            fragment.dismissDialog()
        }
        if (ok) {
            val targetFragment = fragment.targetFragment
            if (targetFragment != null) {
                SnackbarUtils.showSnackbar(targetFragment, fragment.strings().getStringResource(R.string.device_unlinked), Snackbar.LENGTH_SHORT)
            }
            fragment.finishWithResult(-1)
        } else if (result is Result.AuthError.NotAuthenticated) {
            fragment.actionHandler.showErrorForFragment(fragment, result as Result.ServiceError)
        } else if (result is Result.ServiceError) {
            fragment.actionHandler.showErrorForFragment(fragment, result)
            fragment.finishWithResult(-2)
        } else {
            fragment.finishWithResult(-2)
        }
    }
}
