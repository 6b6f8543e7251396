package app.viewmodel

import com.calrizo.briefcase.domain.entity.FileEntity

/**
 * Notifies the briefcase use case that the file's full-screen preview was opened.
 */
internal suspend fun FileDetailsViewModel.previewFileAction(file: FileEntity) {
    briefcaseUsecase.onPreviewFullScreenOpened(file)
}
