/*
 * Backs a file details screen. It resolves a file and loads the items related to it through the
 * repository for the signed-in account, then pushes the outcomes to the screen as single-use
 * events. Loaded items and toolbar resets go into the bounded headerIntents channel. Target
 * changes go into actionIntents. Errors go to the inherited dialogChannel. Both loading methods do
 * nothing when no account is present. The app bar handler derives the screen title from
 * currentFile.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics2.ViewAnalytics
import app.briefcase.files.FileRepository
import app.explorer.NavigationSupportAppScreenViewModel
import app.explorer2.ExplorerBottomSheet
import app.explorer3.DeleteEvent
import app.explorer3.FileAction
import app.explorer3.PermissionEvent
import app.explorer3.RevertEvent
import app.explorer3.TargetEvent
import app.explorer3.ToolbarEvent
import app.files.SingleUseEvent
import app.model.key.BriefcaseItemKey
import app.result.Result
import account.sync.AccountEssentials
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.AppBarState
import com.openaccess.R
import fileexplorer.BaseView.UiMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import resources.BrandedResourceProvider

class FileDetailsViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val briefcaseUsecase: FileRepository,
    internal val viewAnalyticsUseCase: ViewAnalytics,
    @JvmField internal val resourceProvider: ExplorerBottomSheet,
    private val accountEssentials: AccountEssentials,
    application: Application,
) : NavigationSupportAppScreenViewModel(application, resourceProvider) {

    @JvmField internal var currentFile: FileEntity? = null
    @JvmField internal var pendingFile: FileEntity? = null
    /**
     * Passed unchanged to the repository's loadFileItems on every header load.
     */
    internal var firstLoad = true

    val mainState = MutableLiveData<SingleUseEvent<FileAction>>()
    val headerState = MutableLiveData<SingleUseEvent<PermissionEvent>>()
    val detailsState = MutableLiveData<SingleUseEvent<DeleteEvent>>()
    val actionState = MutableLiveData<SingleUseEvent<RevertEvent>>()

    /**
     * Holds up to ten events while nothing is collecting; a further send suspends the loading
     * coroutine until the screen collects. Because the flow comes from receiveAsFlow, each event
     * goes to only one collector.
     */
    internal val headerIntents = Channel<SingleUseEvent<ToolbarEvent>>(10)
    val headerUiStates = headerIntents.receiveAsFlow()

    /**
     * Each updateSelectedFile call sends two events, so two calls can fill most of this three-slot
     * buffer before a collector drains it.
     */
    private val actionIntents = Channel<SingleUseEvent<TargetEvent>>(3)
    val actionUiStates = actionIntents.receiveAsFlow()

    private val navigationIntents = Channel<SingleUseEvent<FileAction>>(4)
    private val navigationUiStates = navigationIntents.receiveAsFlow()

    /**
     * Puts currentFile, or null, into saved state under this key. SavedStateHandle accepts only
     * values a Bundle can hold.
     */
    fun saveTargetFile() { savedStateHandle["key_target_file"] = currentFile }

    /**
     * Only the NotAuthenticated auth error produces a dialog. Success and every other result send
     * nothing.
     */
    internal suspend fun fetchFileInfo(file: FileEntity) {
        val account = accountEssentials.account ?: return
        val result = briefcaseUsecase.resolveFile(resourceProvider.getDefaultDomain(), file, account)
        if (result is Result.AuthError) {
            when (result) {
                is Result.AuthError.NotAuthenticated -> dialogChannel.send(
                    SingleUseEvent(UiMessage.ErrorMessage(result))
                )
            }
        }
    }

    internal suspend fun loadFileHeaders(file: FileEntity) {
        val account = accountEssentials.account ?: return
        val data = briefcaseUsecase.loadFileItems(resourceProvider.getDefaultDomain(), account, file, firstLoad)
        when(data) {
            is Result.Success<List<BriefcaseItemKey>?> -> {
                // A null or empty list sends no PopulateFileDetails, so the screen gets only the
                // reset sent at the end.
                if (!data.data.isNullOrEmpty()) {
                    val items = mutableListOf<BriefcaseItemKey>()
                    // The title row is placed first, so three returned items become a four-item
                    // list with the title at index 0.
                    items.add(BriefcaseItemKey.TitleKey(resourceProvider.getStringResource(R.string.file_header_previous)))
                    items.addAll(
                        data.data as MutableList<BriefcaseItemKey>
                    )
                    headerIntents.send(
                        SingleUseEvent(
                            ToolbarEvent.PopulateFileDetails(items)
                        )
                    )
                }
            }
            is Result.ServiceError -> {
                dialogChannel.send(SingleUseEvent(UiMessage.ErrorMessage(data)))
            }
            is Result.ErrorInfo -> {
                // Only TIMEOUT is turned into a connection-timeout message; other reasons pass
                // silently.
                when (data.reason) {
                    Result.ErrorReason.TIMEOUT -> {
                        val connectionTimeout =
                            Result.ConnectionError.Timeout()
                        dialogChannel.send(SingleUseEvent(UiMessage.ErrorMessage(connectionTimeout)))
                    }
                    else -> {}
                }
            }
        }

        // Sent after every result branch, and after PopulateFileDetails on success because the
        // channel keeps order. A missing account returns early and skips it.
        headerIntents.send(SingleUseEvent(ToolbarEvent.ToolbarReset.INSTANCE))
    }

    internal suspend fun updateSelectedFile(file: FileEntity?) {
        // Clearing comes before loading, so collectors drop the old target before the new one
        // arrives.
        actionIntents.send(SingleUseEvent(TargetEvent.ClearTarget.INSTANCE))
        // Send an action to load and consume a new target.
        actionIntents.send(SingleUseEvent(TargetEvent.LoadTarget(file)))
    }

    fun onAppBarStateChanged(state: AppBarState) {
        // With no current file nothing is posted. A collapsed bar shows the file's display name,
        // and any other state posts an empty title.
        currentFile?.let {
            if (state == AppBarState.COLLAPSED) {
                getTitle().postValue(SingleUseEvent(it.displayName()))
            } else getTitle().postValue(SingleUseEvent(""))
        }
    }

    fun getBrandedResourceProvider(): BrandedResourceProvider = resourceProvider

    companion object
}
