package com.calrizo.backup.ui.custom

import app.share.ActionDialogFragment
import androidx.navigation.fragment.navArgs
import app.backupfolder.ViewBackupFolderActionArgs
import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.findNavController

/**
 * Action dialog for viewing a backup folder; hands the folder of its arguments back.
 */
class ViewBackupFolderAction : ActionDialogFragment() {
    private val navArgs: ViewBackupFolderActionArgs by navArgs()

    /**
     * Hands the backup folder back to the mobile backup screen as this action's result (its
     * request code, RESULT_OK, the folder), which opens it, and leaves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runWhenResumed {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "target_data_from_action_class", mapOf(
                    "request_code_from_action_class" to navArgs.requestCode,
                    "result_code_from_action_class" to Activity.RESULT_OK,
                    "target_data_from_action_class" to navArgs.rootFile
                )
            )
            findNavController().popBackStack()
        }
    }
}
