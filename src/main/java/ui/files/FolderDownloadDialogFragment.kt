/*
 * Builds a Material alert dialog whose title, message and button texts come from the argument
 * bundle, attaches click listeners to the positive and negative buttons, and styles the dialog
 * through BrandThemer once it is created. onStart then stops back presses and outside touches from
 * cancelling it.
 */
package ui.files

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.backupfolder.ClickActionListener
import app.backupfolder.ClickActionListener2
import app.branding.BrandThemer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import org.koin.android.ext.android.inject
import resources.ResourceProvider

class FolderDownloadDialogFragment : DialogFragment() {

    private val dialogTracker by inject<BrandThemer>()
    private val folderSettings by inject<ResourceProvider>()
    private var pendingResults = mutableMapOf<Any, Any?>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment has no arguments; a missing key gives a null
        // title, message or button text.
        val m = requireArguments()
        val c = requireContext()
        // resolves the injected provider before the dialog is built
        folderSettings
        val d = MaterialAlertDialogBuilder(c, R.style.Widget_calrizo_Dialog_Folder_Download)
        fun setupDialogTitle() {
            val title = m.getString("key_material_dialog_title")
            d.setTitle(title)
        }

        fun setupDialogMessage() {
            val message = m.getString("key_material_dialog_message")
            d.setMessage(message)
        }

        fun setupPositiveButton() {
            val text =
                m.getString("key_material_dialog_positive_button_text")
            val listener = ClickActionListener(this, 2)
            d.setPositiveButton(text, listener)
        }

        fun setupNegativeButton() {
            val text =
                m.getString("key_material_dialog_negative_button_text")
            val listener = ClickActionListener2(this, 6)
            d.setNegativeButton(text, listener)
        }

        setupDialogTitle()
        setupDialogMessage()
        setupPositiveButton()
        setupNegativeButton()

        // Styling runs on the created dialog, after every builder setting has been applied.
        return d.create()
            .apply { dialogTracker.styleDialog(this) }
    }

    /**
     * Done in onStart because the dialog exists by then, and it is reapplied each time the
     * fragment starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingResults.clear()
    }

    companion object
}
