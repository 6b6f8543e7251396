/*
 * Shows a confirmation dialog before a folder download, with an opt-out checkbox whose state is
 * saved when the start button is pressed. The start button calls the view model's primary action,
 * and Cancel calls its secondary action and dismisses. Separately, onStart watches the view
 * model's action LiveData; the host gets the confirmation fragment result only when COMPLETE
 * arrives, not from the button click itself. The dialog cannot be closed by back or an outside
 * touch, so only the buttons close it.
 */
package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.branding.BrandThemer
import app.filetransfer.viewmodel.FolderDownloadAction
import app.filetransfer.viewmodel.FolderDownloadViewModel
import app.ui.binding.FolderDownloadDialogContentViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import org.koin.android.ext.android.inject

class FolderDownloadDialog : DialogFragment() {

    companion object

    private lateinit var binding: FolderDownloadDialogContentViewBinding

    val viewModel: FolderDownloadViewModel by inject()

    val dialogHelper: BrandThemer by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent because the builder attaches the view, and this must happen
        // before the builder and branding calls below read binding.root and the checkbox.
        binding = FolderDownloadDialogContentViewBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false,
        )

        val builder =
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.Widget_calrizo_Dialog_Folder_Download,
            ).apply {
                setView(binding.root)
                setTitle(viewModel.resourceProvider.getStringResource(R.string.folder_download_confirmation_dialog_title))
                setPositiveButton(
                    viewModel.resourceProvider.getStringResource(R.string.folder_download_confirmation_dialog_start_button_text),
                ) { _, _ ->
                    viewModel.checkBoxHelper.saveCheckBoxState(binding.confirmOptOutCheckBox.isChecked)
                    viewModel.primaryActionClick()
                }

                setNegativeButton(viewModel.resourceProvider.getCancelText()) { _, _ ->
                    viewModel.secondaryActionClick()
                    dialog?.dismiss()
                }
            }

        val alertDialog = builder.create()
        // Styling runs on the created AlertDialog, so it has to come after builder.create().
        dialogHelper.styleDialog(alertDialog)
        dialogHelper.brandMaterialCheckBox(binding.confirmOptOutCheckBox)

        return alertDialog
    }

    /**
     * The observer is tied to the fragment's lifecycle, and any earlier one is removed first, so it
     * is registered once and stays registered until the fragment is destroyed.
     */
    override fun onStart() {
        super.onStart()
        viewModel.action.removeObservers(this)
        viewModel.action.observe(this) {
            when (it) {
                // Any other action is ignored here; only COMPLETE answers the host's confirmation
                // request and closes the dialog.
                FolderDownloadAction.COMPLETE -> {
                    setFragmentResult("request_code_folder_download_confirmation", bundleOf())
                    dialog?.dismiss()
                }
                else -> {}
            }
        }
        // Applied to the dialog that onCreateDialog built, so back presses and outside touches are
        // ignored every time the fragment starts.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
}
