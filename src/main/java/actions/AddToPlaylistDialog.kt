package actions

import app.share.ActionDialogFragment
import kotlinx.coroutines.Job

/**
 * A dialog that adds files to the playlist in [addToPlaylistJob]; cancelling its progress
 * (CancelActionListener2 kind 3) cancels that job.
 */
open class AddToPlaylistDialog : ActionDialogFragment() {
    lateinit var addToPlaylistJob: Job
}
