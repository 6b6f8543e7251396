package actions

import android.app.Activity
import app.share.ActionDialogFragment

/**
 * A dialog that asks before deleting: its confirm button (ClickActionListener kind 8) starts
 * [DeleteConfirmJob] and hands [pendingResult] back, at once unless a [deletion] runs, which
 * hands its own result back when done; cancelling (CancelActionListener2 kind 4) finishes with 0.
 */
open class DeleteConfirmDialog : ActionDialogFragment() {

    /** The result handed back when the user confirms. */
    @JvmField
    var pendingResult: Int = Activity.RESULT_OK

    /** The deletion that the confirm button runs; set by the screen that opens the dialog. */
    var deletion: (suspend () -> Unit)? = null

    /**
     * Sends [resultCode] to the target and closes the dialog; where a [deletion] runs, that
     * deletion sends the result itself when it is done.
     */
    fun deliverResult(resultCode: Int) {
        if (deletion == null) finishWithResult(resultCode)
    }
}
