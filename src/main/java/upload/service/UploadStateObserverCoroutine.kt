package upload.service

import android.app.Service
import app.filetransfer.upload.UploadEvent
import com.calrizo.filetransfer.service.CalrizoFileUploadService
import com.openaccess.R
import sync.target.TargetFolderUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CalrizoFileUploadService.`add-NativeUploadStateObserver`(event: UploadEvent){
    when(event){
        // Removes the foreground notification as soon as uploads start.
        UploadEvent.Start -> {   stopForeground(Service.STOP_FOREGROUND_REMOVE) }

        UploadEvent.Stop -> {
            // Runs the wait in a detached scope so this handler returns without blocking; nothing
            // holds the job.
            CoroutineScope(Dispatchers.Default).launch {
                `wait-For-Resume`()
            }
        }
        UploadEvent.Resume -> {
            // Resets the notification's progress to zero of zero on resume.
            fileUploadNotification.updateNotification(0, 0)
        }
        UploadEvent.Pause -> {
            fileUploadNotification.showUploadPaused()
        }
        UploadEvent.Dismiss -> { fileUploadNotification.showMediaRemovedAbort() }
        // Requests a notification ID but discards it, then cancels the file transfer notification.
        UploadEvent.Retry -> { val manager = fileUploadNotification.notificationManager; fileUploadNotification.notificationId(); manager.cancel(R.id.file_transfer_notification) }
        UploadEvent.Cancel -> { updateJob?.cancel() }
        is UploadEvent.BuildUploadList -> { fileUploadNotification.addFileNames(uploadItems = event.uploadContent) }
        is UploadEvent.ShowUploadSummary -> {
            fileUploadNotification.showUploadSummary(uploadSummary = event.summary)
        }
        is UploadEvent.ServiceMessageOnCompletion -> {
            // Keeps the job so it can be cancelled; the completion message is emitted before the
            // target folder update.
            observerEventJob = CoroutineScope(Dispatchers.Default).launch {
                updateFlow.emit(TargetFolderUpdater.UpdateState.ShowUploadCompleteMessage(event.message))
                updateFlow.emit(TargetFolderUpdater.UpdateState.UpdateTargetFolder(event.folderId))
            }
        }
    }
}
