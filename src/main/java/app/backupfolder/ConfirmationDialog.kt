package app.backupfolder

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Yes/no question whose answer goes to the target fragment's onActivityResult: the positive
 * button sends -1 (ClickActionListener2 kind 0), the negative one 0 and closes
 * (ClickActionListener kind 0).
 */
class ConfirmationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, ClickActionListener2(this, 0))
            .setNegativeButton(android.R.string.cancel, ClickActionListener(this, 0))
            .create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        fun newInstance(title: String, message: String): ConfirmationDialog =
            ConfirmationDialog().apply { arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message) }
    }
}
