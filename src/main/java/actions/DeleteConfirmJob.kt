package actions

/** Runs the deletion that [dialog] was opened for, once the user confirmed it. */
class DeleteConfirmJob(private val dialog: DeleteConfirmDialog) {
    suspend operator fun invoke() {
        dialog.deletion?.invoke()
    }
}
