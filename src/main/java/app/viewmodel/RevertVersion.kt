/*
 * Starts a revert of the current file to a chosen version when internet is available. It posts a
 * prepare event on actionState and tracks a FileRevert screen event with the root type's display
 * name. RevertVersion wraps this call as a suspend function over a coroutine scope, which it does
 * not use.
 */
package app.viewmodel

import app.analytics2.ViewAnalytics.ViewEvent
import app.explorer3.RevertEvent
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileVersionEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun FileDetailsViewModel.revertVersion(version: FileVersionEntity) {
    if (!checkAndAlertWhenNoInternet()) {
        currentFile?.let { file ->
            actionState.postValue(SingleUseEvent(RevertEvent.PrepareRevert(file, version)))
            viewAnalyticsUseCase.track(
                ViewEvent.ScreenEvent(
                    "FileRevert",
                    file.rootType.getDisplayName()
                )
            )
        }
    }
}

/**
 * The version row's revert click (FileVersionItemBinding), launched in the view model's scope.
 */
internal class RevertVersion(
    private val viewModel: FileDetailsViewModel,
    private val version: FileVersionEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.revertVersion(version)
}
