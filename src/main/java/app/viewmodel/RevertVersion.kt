package app.viewmodel

import app.analytics2.ViewAnalytics.ViewEvent
import app.explorer3.RevertEvent
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileVersionEntity

internal suspend fun FileDetailsViewModel.revertVersion(version: FileVersionEntity) {
    // Reverting is skipped while blocked by offline or when no file is selected. The prepare event
    // is posted before the analytics event is tracked.
    if (!isBlockedByOffline()) {
        currentFile?.let { file ->
            actionState.post(SingleUseEvent(RevertEvent.PrepareRevert(file, version)))
            viewAnalyticsUseCase.track(
                ViewEvent.Action(
                    mName = "FileRevert",
                    mScreen = file.rootType.displayName
                )
            )
        }
    }
}
