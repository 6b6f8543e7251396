package actions

import android.app.Activity
import app.share.ActionDialogFragment

/**
 * A dialog that asks before syncing with the services: its confirm button (ClickActionListener
 * kind 9) starts [ServicesSyncJob] and hands [pendingResult] back at once; cancelling
 * (CancelActionListener2 kind 5) finishes with 0.
 */
open class ServicesSyncDialog : ActionDialogFragment() {

    /** The result handed back when the user confirms. */
    @JvmField
    var pendingResult: Int = Activity.RESULT_OK

    /** The sync that the confirm button runs; set by the screen that opens the dialog. */
    var sync: (suspend () -> Unit)? = null

    /** Sends [resultCode] to the target and closes the dialog. */
    fun deliverResult(resultCode: Int) {
        finishWithResult(resultCode)
    }
}
