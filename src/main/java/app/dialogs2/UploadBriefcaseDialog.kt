/*
 * Shows a closable alert saying upload is not enabled, naming the brand's briefcase product in its
 * title and asking the user to upgrade. Any cancel, whether from the Close button or from back or
 * an outside touch, finishes the hosting activity.
 */
package app.dialogs2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.devices.dialog.DialogHelper
import resources.ResourceProvider
import com.openaccess.R
import org.koin.android.ext.android.inject

class UploadBriefcaseDialog : DialogFragment() {

    companion object {
        const val REQUEST_NONE: Int = 0
    }

    val viewModel: ResourceProvider by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = DialogHelper.createAlert(requireContext())
        builder.apply {
            setTitle(
                viewModel.getFormattedString(
                    R.string.upload_briefcase_not_enabled,
                    viewModel.brandManager.brandInfo.briefcaseProductName,
                ),
            )
            setMessage(R.string.upload_upgrade_your_account)
            setCancelable(true)
            // Uses cancel rather than dismiss so that onCancel runs and the activity is finished.
            setNegativeButton(viewModel.getStringResource(R.string.close)) { dialog, _ -> dialog.cancel() }
        }

        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        requireActivity().finish()
    }
}
