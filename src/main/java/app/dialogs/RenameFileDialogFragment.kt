package app.dialogs

import account.sync.AccountEssentials
import app.alerts2.ErrorAlertDisplayer
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import app.share.ActionDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import app.ui.binding.CreateBackupFolderBinding
import app.briefcase.extensions.FileNameFilter
import kotlinx.coroutines.Job
import app.backupfolder.CancelActionListener2
import app.backupfolder.ClickActionListener2
import org.koin.android.ext.android.inject
import app.devices.dialog.DialogHelper
import app.briefcase.files.FileRepository
import app.explorer2.ExplorerBottomSheet

/**
 * Dialog that renames one file or folder, reading its target and old name from the arguments built
 * by newInstance.
 */
class RenameFileDialogFragment : ActionDialogFragment() {

    /** The View binding object for renaming files or folders. */
    lateinit var binding: CreateBackupFolderBinding

    /** The current file that is being renamed. */
    var targetFile: FileEntity? = null

    /** The old name of the file or folder. */
    internal var oldName: String? = null

    /** Interface to access string resources. */
    val strings: ExplorerBottomSheet by inject()

    /** The running job, if any. */
    @JvmField var job: Job? = null

    /** The Service to request remote calls. */
    internal val fileService: FileRepository by inject()

    /** Current account data. */
    internal val accountEssentials: AccountEssentials by inject()

    /** Displays service errors. */
    internal val errorPresenter: ErrorAlertDisplayer by inject()

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Shows the message and disables the button, dimmed to 30% opacity.
     */
    fun showError(textInputLayout: TextInputLayout, button: Button, error: String) {
        textInputLayout.apply {
            setError(error)
            setErrorEnabled(true)
        }
        button.apply {
            isEnabled = false
            alpha = 0.3f
        }
    }

    override fun createDefaultDialog(): Dialog {
        // File retrieval from arguments.
        targetFile = requireArguments().getParcelable("target_file_to_rename")
        oldName = requireArguments().getString("rename_file_old_name")
        // The layout with the rename input.
        binding = CreateBackupFolderBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        binding.inputLayout.hint = strings.getStringResource(R.string.rename_description)
        // Dialog working area.
        val dialog = MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(R.string.rename)
            setView(binding.root)
            setPositiveButton(R.string.rename, ClickActionListener2(this@RenameFileDialogFragment, 3))
            setNegativeButton(R.string.cancel, CancelButtonListener.CANCEL_RENAME_DIALOG)
            setOnCancelListener(NoOpCancelListener.INSTANCE)
            create()
        }
        dialog.setOnShowListener(RenameShowListener(dialog, this, 0))
        binding.run {
            val textInputLayout = inputLayout
            val inputEditText = inputEditText
            val name = oldName
            // Text shown in the input; a file name loses the part from its dot on.
            var text: String? = name
            val file = targetFile
            // Examples: folder "Photos" selects all 6 characters. File "report.pdf" shows "report"
            // and selects 0..6. "a.tar.gz" cuts at the first dot, leaving "a". "README" has no
            // dot, so it stays whole with no selection. ".env" becomes empty text.
            val selectionStart =
                if (file != null && name != null && file.isDirectory) name.length else if (file != null && name != null && !file.isDirectory) {
                    val dotIndex = name.indexOf('.')
                    if (dotIndex != -1) {
                        text = name.substring(0, dotIndex)
                        text.length
                    } else {
                        dotIndex
                    }
                } else {
                    0
                }

            val validCharactersFilter = FileNameFilter.INSTANCE
            val maxLengthFilter = InputFilter.LengthFilter(255)
            // Setting filters replaces any earlier ones. Since this happens before setText, the
            // prefilled name also passes through both filters and is capped at 255 characters.
            inputEditText.filters = arrayOf<InputFilter>(validCharactersFilter, maxLengthFilter)

            inputEditText.setText(text)
            // A value of -1 (no dot) or 0 leaves the cursor without a selection.
            if (selectionStart > 0) {
                inputEditText.setSelection(0, selectionStart)
            }

            // No message at first, but error display stays enabled so the watcher can show
            // messages later.
            textInputLayout.error = null
            textInputLayout.setErrorEnabled(true)
            inputEditText.addTextChangedListener(
                RenameNameTextWatcher(
                    dialog,
                    this@RenameFileDialogFragment,
                    textInputLayout
                )
            )
            inputEditText.onFocusChangeListener = TextFieldFocusListener(inputEditText, 1)
            inputEditText.requestFocus()
            inputEditText.setOnEditorActionListener(
                EditorActionListener(
                    dialog,
                    1
                )
            )
        }

        return dialog
    }

    /**
     * Override parent method to create a rename processing dialog. The old file name is used
     *  to display that file rename is in process.
     * */
    override fun createProgressDialog(): Dialog {
        // Old name retrieval.
        val dialog = DialogHelper.createProgressDialog(
            requireContext(), strings.getFormattedString(R.string.renaming, oldName ?: "")
        )
        // Cancelling the progress dialog goes through the listener below, not straight to
        // dismissal.
        dialog.setCancelable(true)
        dialog.setOnCancelListener(CancelActionListener2(this, 2))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runWhenResumed { showDialog(DIALOG_DEFAULT) }
    }

    /** Clears the view cache when the current Fragment view is destroyed. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear cache.
        viewCache.clear()
    }

    companion object {

        fun newInstance(file: FileEntity): RenameFileDialogFragment {
            // Construct arguments bundle.
            val args = bundleOf(
                "target_file_to_rename" to file,
                "rename_file_old_name" to file.name
            )
            // Arguments are kept by the fragment manager, so they are still there after the system
            // recreates the dialog.
            return RenameFileDialogFragment().apply {
                arguments = args
            }
        }
    }
}
