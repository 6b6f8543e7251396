/*
 * Non-cancellable message box whose dismissal clears all stored session data and then starts the
 * activity built by AppIntents. onStart turns off cancelling on both the fragment and its dialog
 * before installing the dismiss listener, so the listener is set again each time the box starts.
 */
package alerts

import android.content.Context
import account.sync.AccountEssentials
import app.explorer2.ExplorerBottomSheet
import com.calrizo.core.ui.custom.MessageBox
import intents.AppIntents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class SessionExpiredAlert : MessageBox() {
    @JvmField val account = lazy { getKoin().get<ExplorerBottomSheet>() }
    private val session by lazy { getKoin().get<AccountEssentials>() }
    private val appContext by lazy { getKoin().get<Context>() }

    companion object {}

    override fun onStart() {
        super.onStart()
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The alert can't be dismissed; confirming clears the session and starts a new activity
        dismissListener = object : MessageBox.DismissListener {
            override fun onDismiss() {
                // A new Main-dispatcher scope runs these steps in sequence, so the activity starts
                // only after clearAllSessionData returns.
                CoroutineScope(Dispatchers.Main).launch {
                    session.clearAllSessionData()
                    appContext.startActivity(AppIntents.create(appContext))
                }
            }
        }
    }
}
