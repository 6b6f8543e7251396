/*
 * Signs the user out and tells the screen what to show through one-shot events sent into a
 * buffered channel, which getNavigationEvents exposes as a flow. onNavigateBack and logout start a
 * main-thread job that queues a dialog event, waits for the session's doSmartLogout, then queues
 * Refresh and Reload; onSignOut only queues a dialog event. onRetry cancels the last logout job
 * before resetting.
 */
package app.dashboard2

import android.app.Application
import account.sync.AccountEssentials
import app.auth.usecase.AuthenticationRepository
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.SingleUseEvent
import app.ui.mainscreen.MainScreenView
import androidx.lifecycle.viewModelScope
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import resources.BrandedResourceProvider

class AppLogoutViewModel(
    private val authenticationUsecase: AuthenticationRepository,
    private val resourceProvider: BrandedResourceProvider,
    private val applicationContext: Application,
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider), MainScreenView {

    /**
     * Resolved through Koin on the first read of value, which happens inside the first logout job.
     */
    private val sessionViewModel: Lazy<AccountEssentials> = inject(AccountEssentials::class.java)

    /**
     * Only the newest job is kept; a second onNavigateBack overwrites it, so onRetry cannot cancel
     * the earlier one.
     */
    private var logoutJob: Job? = null

    /**
     * With a buffer, send does not suspend while room remains, so events wait here until a
     * collector reads them.
     */
    private val commandChannel = Channel<SingleUseEvent<MainScreenView.Event>>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each navigation event to a single collector.
     */
    private val stateFlow = commandChannel.receiveAsFlow()

    override fun onRetry() {
        logoutJob?.cancel()
        resetState()
    }

    override fun getTitle2(): String =
        resourceProvider.getStringResource(R.string.app_logout_progress_message)

    override fun onNavigateBack() {
        logoutJob = viewModelScope.launch(Dispatchers.Main) {
            commandChannel.send(SingleUseEvent(MainScreenView.Event.ShowDialog(-5)))

            // Refresh and Reload are sent only after doSmartLogout returns; if it throws, neither is
            // sent.
            sessionViewModel.value.doSmartLogout()
            commandChannel.send(SingleUseEvent(MainScreenView.Event.Refresh.INSTANCE))
            commandChannel.send(SingleUseEvent(MainScreenView.Event.Reload.INSTANCE))
        }
    }

    /** The log-out dialog's confirmation: signs the user out as onNavigateBack does. */
    fun logout() = onNavigateBack()

    fun getAppContext(): Application {
        return applicationContext
    }

    fun getResourceProvider(): BrandedResourceProvider {
        return resourceProvider
    }

    override fun onSignOut() {
        // This job is not stored in logoutJob, so onRetry never cancels it.
        viewModelScope.launch {
            commandChannel.send(SingleUseEvent(MainScreenView.Event.ShowDialog(-1)))
        }
    }

    override fun getNavigationEvents(): Flow<SingleUseEvent<MainScreenView.Event>> = stateFlow
}
