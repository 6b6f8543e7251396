package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.Button
import app.alerts2.ErrorAlertDisplayer
import app.backupfolder.ClickActionListener
import app.devices.dialog.DialogHelper
import app.explorer2.ExplorerBottomSheet
import app.briefcase.files.FileRepository
import app.briefcase.extensions.FileNameFilter
import app.share.ActionDialogFragment
import app.ui.binding.CreateBackupFolderBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

/**
 * A dialog for creating a new folder
 */
class CreateFolderDialog : ActionDialogFragment() {

    companion object {

        /** Key, last entered name for the folder */
        private const val KEY_DEFAULT_FOLDER_NAME = "key_last_entered_folder_name"

        /** Key, folder in which the new folder is created */
        private const val KEY_PARENT_FILE = "key_parent_file"

        /** Maximum length of the folder name */
        private const val MAX_FILENAME_LENGTH = 255
    }

    /**
     * Strings and the brand id for this dialog come from the injected ExplorerBottomSheet.
     */
    val resourceProvider by inject<ExplorerBottomSheet>()

    /** Suggested name for the folder */
    lateinit var defaultFolderName: String

    /** Folder in which the new folder is created */
    var parentFile: FileEntity? = null

    var job: Job? = null

    lateinit var binding: CreateBackupFolderBinding

    val repository: FileRepository by inject()

    val errorHandler: ErrorAlertDisplayer by inject()

    /**
     * Displays the default dialog
     */
    override fun createDefaultDialog(): Dialog {

        // The binding is inflated anew each time the dialog is created and replaces any earlier
        // one.
        binding = CreateBackupFolderBinding.inflate(LayoutInflater.from(requireContext()))
        binding.inputLayout.hint = resourceProvider.getStringResource(R.string.create_folder_enter_name)

            val builder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(resourceProvider.getStringResource(R.string.create_folder_title))
                .setView(binding.root)
                .setCancelable(true)
                .setPositiveButton(resourceProvider
                    .getStringResource(R.string.create), ClickActionListener(this, 1))
                .setNegativeButton(resourceProvider.getCancelText()) { buttonDialog, _ -> buttonDialog.cancel() }
                .setOnCancelListener(CreateCancelListener(this, 0))

            val dialog = builder.create()
            // The show listener receives the built dialog because its buttons only exist once it
            // is shown.
            dialog.setOnShowListener(CreateFolderShowListener(dialog, this, 0))

            binding.apply {

                val nameInputLayout = inputLayout
                inputEditText.apply {

                    // Set the filters
                    filters = arrayOf(FileNameFilter.INSTANCE, InputFilter.LengthFilter(MAX_FILENAME_LENGTH))

                    // defaultFolderName must be set before the dialog is built, otherwise this
                    // lateinit access throws.
                    setText(defaultFolderName)
                    // Selecting the whole suggested name lets typing replace it in one go.
                    setSelection(0, defaultFolderName.length)
                    nameInputLayout.error = null
                    // Error display stays enabled with no message so later errors can appear
                    // without re-enabling it.
                    nameInputLayout.isErrorEnabled = true

                    // When the input text changes, check if the name is valid
                    // or not and display an error if so.
                    addTextChangedListener(CreateNameTextWatcher(dialog, this@CreateFolderDialog, nameInputLayout))

                    // Detect ENTER key in the soft keyboard
                    setOnEditorActionListener(EditorActionListener(dialog, 0))
                    onFocusChangeListener = TextFieldFocusListener(this, 0)

                    // Put cursor in the text field
                    requestFocus()
                }
            }
            return dialog
    }

    /**
     * Show an error on the input field and disable the positive button
     */
    fun showFieldError(textInputLayout: TextInputLayout, positiveButton: Button,
                               errorMessage: String) {
        textInputLayout.error = errorMessage
        textInputLayout.isErrorEnabled = true

        // The positive button is disabled and dimmed together, so a field error also blocks
        // submission.
        positiveButton.isEnabled = false
        positiveButton.alpha = 0.3f
    }

    /**
     * Displays a fallback progress dialog
     */
    override fun createFallbackDialog(): Dialog {
        return DialogHelper.createProgressDialog(requireContext(),
            resourceProvider.getStringResource(R.string.creating_folder)).apply {

            // The progress dialog can be cancelled; cancelling goes to the same cancel listener
            // type with mode 1.
            setCancelable(true)

            setOnCancelListener(CreateCancelListener(this@CreateFolderDialog, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A missing saved name falls back to an empty string so the lateinit property is
            // always initialised after restore.
            defaultFolderName = savedInstanceState.getString(KEY_DEFAULT_FOLDER_NAME) ?: ""
            parentFile = savedInstanceState.getParcelable(KEY_PARENT_FILE)
        }

        runWhenResumed{
            showDialog(DIALOG_DEFAULT)
        }
    }

    /**
     * Save state
     * @param outState where we attach the parameters
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are saved so the default dialog can be rebuilt after recreation; parentFile
        // may be null.
        outState.putString(KEY_DEFAULT_FOLDER_NAME, defaultFolderName)
        outState.putParcelable(KEY_PARENT_FILE, parentFile)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
