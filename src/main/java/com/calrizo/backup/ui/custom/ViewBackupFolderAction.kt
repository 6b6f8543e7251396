package com.calrizo.backup.ui.custom

import app.share.ActionDialogFragment
import androidx.navigation.fragment.navArgs
import app.backupfolder.ViewBackupFolderActionArgs

/**
 * Action dialog for viewing a backup folder; only reads its navigation arguments.
 */
class ViewBackupFolderAction : ActionDialogFragment() {
    private val navArgs: ViewBackupFolderActionArgs by navArgs()
}
