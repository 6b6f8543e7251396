/*
 * Abstract view model that turns navigation requests into single-use events, sends them through a
 * buffered channel and lets the screen collect them through getActions. restoreState runs the
 * subclass's initializeNav first, then queues Finish, Cancel and Dismiss, plus SetNavGraph when
 * the bundle carries a graph id. setContentViewSize resolves a tab branch from the account and the
 * view size, then either queues Reload or resets state. Both work in viewModelScope coroutines, so
 * they stop when the model is cleared.
 */
package app.explorer

import account.sync.AccountEssentials
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import fileexplorer.ViewActions
import app.files.SingleUseEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.BackNavigation
import org.koin.java.KoinJavaComponent
import resources.BrandedResourceProvider
import app.tabs.TabState

abstract class NavContainerViewModel(
    appContext: android.app.Application,
    resourceProvider: BrandedResourceProvider,
) : NavigationSupportAppScreenViewModel(appContext, resourceProvider), ViewActions {
    private val application: android.app.Application = appContext

    /**
     * With BUFFERED capacity, send returns without waiting for a collector until the buffer fills,
     * and then it suspends.
     */
    val navEffects = kotlinx.coroutines.channels.Channel<SingleUseEvent<ViewActions.Action>>(
        kotlinx.coroutines.channels.Channel.BUFFERED
    )

    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    val navState: Flow<SingleUseEvent<ViewActions.Action>> = navEffects.receiveAsFlow()

    /**
     * The injection is lazy, so the account component is resolved only when setContentViewSize
     * first reads it.
     */
    private val accountLazy = KoinJavaComponent.inject<AccountEssentials>(AccountEssentials::class.java)

    abstract suspend fun initializeNav()

    abstract fun getResourceProvider(): BrandedResourceProvider

    /**
     * True while a navigation request has been sent but not yet taken by the screen.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun hasPendingNavigation(): Boolean = !navEventChannel.isEmpty

    override fun getActions(): kotlinx.coroutines.flow.Flow<SingleUseEvent<ViewActions.Action>> = navState

    override fun restoreState(arg: android.os.Bundle?) {
        viewModelScope.launch {
            // The sends below are in the same coroutine, so no event is queued before
            // initializeNav returns.
            initializeNav()

            navEffects.send(SingleUseEvent(ViewActions.Action.Finish.instance))
            navEffects.send(SingleUseEvent(ViewActions.Action.Cancel.instance))
            navEffects.send(SingleUseEvent(ViewActions.Action.Dismiss.instance))

            // Optional: if bundle contains nav graph extra, set it
            if (arg != null) {
                // A missing key yields -1, and that value means no SetNavGraph event is sent.
                val navGraph = arg.getInt("key_nav_graph_for_nav_destination_container", -1)
                if (navGraph != -1) {
                    navEffects.send(SingleUseEvent(ViewActions.Action.SetNavGraph(navGraph)))
                }
            }
        }
    }

    override fun setContentViewSize(w: Int, h: Int) {
        viewModelScope.launch {
            val account = accountLazy.value.getAccountEntity()

            // Height is passed before width here.
            val branch = BackNavigation.resolve(application, account, h, w)

            // Any branch other than ThirdTab or NoTab leaves the state as it is.
            if (branch == TabState.ThirdTab.INSTANCE) {
                navEffects.send(SingleUseEvent(ViewActions.Action.Reload.instance))
            } else if (branch == TabState.NoTab.INSTANCE) {
                resetState()
            }
        }
    }
}
