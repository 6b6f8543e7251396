/*
 * ViewModel behind a search container screen. It sends one-shot SearchAction events through a
 * buffered channel, which the screen collects from getSearchActions, and turns non-empty search
 * text into navigation to the search explorer screen. restoreState reads rootFile from the saved
 * bundle and picks a hint string from the root's type. setSearchText also uses rootFile: it finds
 * the search root on an IO thread, records an analytics event, then navigates.
 */
package app.explorer

import android.app.Application
import android.os.Bundle
import account.sync.AccountEssentials
import app.analytics2.ViewAnalytics
import app.files.SingleUseEvent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.RootType
import com.openaccess.R
import fileexplorer.SearchView
import fileexplorer.SearchView.SearchAction
import fileexplorer.ViewActions.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.BrandedResourceProvider
import search.explorer.ui.SearchExplorerScreenArgs
import search.utils.SearchExplorerHelper

class SearchContainerViewModel(
    appContext: Application,
    private val accountEssentials: AccountEssentials,
    private val resourceProvider: BrandedResourceProvider,
    private val viewAnalyticsUsecase: ViewAnalytics
) : NavContainerViewModel(appContext, resourceProvider), SearchView {

    /**
     * Read by restoreState to choose the hint and by setSearchText to find the search root and the
     * analytics label. When it is null, no hint is sent.
     */
    var rootFile: FileEntity? = null

    /**
     * BUFFERED capacity lets events queue before any screen collects; send only suspends once the
     * buffer is full.
     */
    private val searchChannel = Channel<SingleUseEvent<SearchAction>>(Channel.BUFFERED)
    /**
     * receiveAsFlow lets the screen collect again when it is made anew, and each event goes to a
     * single collector.
     */
    private val uiStateFlow = searchChannel.receiveAsFlow()

    init {
        // ClearHint is queued at construction, so it can sit in the buffer until the screen starts
        // collecting.
        viewModelScope.launch(Dispatchers.IO) {
            searchChannel.send(SingleUseEvent(SearchAction.ClearHint.instance))
        }
    }

    override fun restoreState(state: Bundle?) {
        super.restoreState(state)
        if (state != null) {
            // A null bundle leaves any rootFile already set in place.
            rootFile = state.getParcelable("key_root_file")
        }
        viewModelScope.launch {
            val localFile = rootFile
            if (localFile != null) {
                // Both a root type and its search variant map to the same hint, e.g.
                // TEAM_FOLDERS_SEARCH gets the team folders hint. Any other type falls back to the
                // generic search string.
                val searchHint = when (localFile.rootType) {
                    RootType.BRIEFCASE, RootType.BRIEFCASE_SEARCH -> resourceProvider.getStringResource(R.string.search_briefcase_hint)
                    RootType.TEAM_FOLDERS, RootType.TEAM_FOLDERS_SEARCH -> resourceProvider.getStringResource(R.string.search_team_folders_hint)
                    RootType.BACKUP, RootType.BACKUP_SEARCH -> resourceProvider.getStringResource(R.string.search_backup_hint)
                    else -> resourceProvider.getStringResource(R.string.search)
                }
                searchChannel.send(SingleUseEvent(SearchAction.AddSearchHint(searchHint)))
            }
            // Cancel is sent whether or not a hint was sent, and after the hint in the same
            // coroutine.
            searchChannel.send(SingleUseEvent(SearchAction.Cancel.instance))
        }
    }

    override suspend fun initializeNav() {
        navEffects.send(SingleUseEvent(Action.SetContentView(R.layout.activity_search_container)))
    }

    override fun setContentViewSize(width: Int, height: Int) {
        viewModelScope.launch {
            // The send runs in its own coroutine, so super.setContentViewSize does not wait for
            // it.
            searchChannel.send(SingleUseEvent(SearchAction.Close.instance))
        }
        super.setContentViewSize(width, height)
    }

    override fun getResourceProvider(): BrandedResourceProvider {
        return resourceProvider
    }

    override fun clearSearch() {
        viewModelScope.launch {
            searchChannel.send(SingleUseEvent(SearchAction.Submit.instance))
        }
    }

    override fun setSearchText(text: CharSequence?) {
        viewModelScope.launch {
            // Only start a search when no navigation is pending
            if (!hasPendingNavigation() && text != null) {
                viewModelScope.launch {
                    searchChannel.send(SingleUseEvent(SearchAction.Open.instance))
                    // Empty text still opens the search UI but stops before the lookup and
                    // navigation.
                    if (text.isEmpty()) return@launch
                    val root = withContext(Dispatchers.IO) {
                        // A null search root ends the coroutine, so neither analytics nor
                        // navigation happens.
                        SearchExplorerHelper(rootFile, accountEssentials, resourceProvider).findSearchRoot()
                    } ?: return@launch
                    viewAnalyticsUsecase.track(
                        ViewAnalytics.ViewEvent.ScreenEvent(
                            "search_triggered",
                            rootFile?.rootType?.getDisplayName() ?: ""
                        )
                    )
                    // Pops back through the landing screen, including it, and single-top avoids
                    // stacking a second explorer screen on top.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.search_landing_screen, true, false)
                        .setLaunchSingleTop(true)
                        .build()
                    navigateWithInputs(
                        R.id.search_explorer_screen,
                        SearchExplorerScreenArgs(
                            text.toString(),
                            root,
                            true
                        ).toBundle(),
                        navOptions
                    )
                }
            }
        }
    }

    override fun showKeyboard() {
        viewModelScope.launch {
            searchChannel.send(SingleUseEvent(SearchAction.Open.instance))
            // Both sends share one coroutine, so the screen gets Open before Focus.
            searchChannel.send(SingleUseEvent(SearchAction.Focus.instance))
        }
    }

    override fun getSearchActions(): Flow<SingleUseEvent<SearchAction>> {
        return uiStateFlow
    }
}
