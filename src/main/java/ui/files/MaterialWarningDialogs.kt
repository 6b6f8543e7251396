package ui.files

import androidx.core.os.bundleOf

/**
 * A warning dialog with the given texts; its buttons report under
 * "request_key_material_warning_dialog" ("key_result_code" -1 for the positive one, 0 otherwise).
 */
fun FolderDownloadDialogFragment.Companion.newInstanceMaterial(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String
) = FolderDownloadDialogFragment().apply {
    arguments = bundleOf(
        "key_material_dialog_title" to title,
        "key_material_dialog_message" to message,
        "key_material_dialog_positive_button_text" to positiveButtonText,
        "key_material_dialog_negative_button_text" to negativeButtonText
    )
}
