package actions

/** Runs the sync that [dialog] was opened for, once the user confirmed it. */
class ServicesSyncJob(private val dialog: ServicesSyncDialog) {
    suspend operator fun invoke() {
        dialog.sync?.invoke()
    }
}
