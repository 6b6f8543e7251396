package actionrunner

import account.sync.AccountEssentials
import app.share.ActionDialogFragment
import intents.AppIntents
import org.koin.java.KoinJavaComponent

/**
 * The close button of the "details have expired" dialog (ActionDialogFragment type -4, the
 * default kind of ClickActionListener): the expired session is cleared and the app starts again
 * from its launcher screen, where the user signs in anew.
 */
class RunActionJob(private val dialog: ActionDialogFragment) {
    suspend operator fun invoke() {
        val session = KoinJavaComponent.get<AccountEssentials>(AccountEssentials::class.java)
        val context = dialog.requireContext().applicationContext
        session.clearAllSessionData()
        dialog.finishWithResult(-2)
        context.startActivity(AppIntents.create(context))
    }
}
