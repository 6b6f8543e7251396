/*
 * Confirmation dialog for aborting a backup. newInstance puts a fixed title and the caller's
 * message and button string ids into the arguments, and onCreateDialog reads them back to build a
 * themed Material alert. Confirming reports RESULT_OK to the target fragment, while cancelling
 * only dismisses. The instance is retained across configuration changes.
 */
package app.backupfolder

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.branding.BrandThemer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import org.koin.android.ext.android.getKoin

class BackupAbortDialog : DialogFragment() {

    companion object {

        fun newInstance(dialogMessage: Int, btnTitle: Int) : BackupAbortDialog {
            val dlg = BackupAbortDialog()
            val bundle = Bundle()
            bundle.putInt("dialog_title", R.string.mobile_backup_screen_abort_dialog_title)
            bundle.putInt("dialog_message", dialogMessage)
            bundle.putInt("positive_btn_title", btnTitle)
            dlg.arguments = bundle
            return dlg
        }
    }

    private val viewModel: BrandThemer by lazy { getKoin().get<BrandThemer>() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val b = MaterialAlertDialogBuilder(this.requireContext())
        b.setMessage(arguments?.getInt("dialog_message") ?: 0)
        b.setTitle(arguments?.getInt("dialog_title") ?: 0)

        // getInt returns 0 for a missing key, so close is used only when arguments is null.
        b.setPositiveButton(arguments?.getInt("positive_btn_title") ?:
                R.string.close) { _, _ ->
            // The caller's target fragment learns of the confirmation under its request code.
            targetFragment?.onActivityResult(targetRequestCode, android.app.Activity.RESULT_OK, null)
            // Allowing state loss avoids an exception if state was already saved.
            dismissAllowingStateLoss()
        }

        b.setNegativeButton(R.string.cancel) { _, _ -> dismissAllowingStateLoss() }
        val dialog = b.create()
        // Styling is applied to the built dialog before it is returned for display.
        viewModel.styleDialog(dialog)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is torn down.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the dialog no longer close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
