/*
 * Turns each upload event into a notification or service action. Start removes the foreground
 * notification, and Cancel stops the native progress job. Pause, resume, dismissal, retry, file
 * lists and summaries go through the notifier. Completion sends two update states to the event
 * sink. Stop and completion work run in new Default-dispatcher scopes, so this handler returns
 * without waiting for them.
 */
package upload.service

import android.app.NotificationManager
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
        is UploadEvent.Start -> {   stopForeground(Service.STOP_FOREGROUND_REMOVE) }

        is UploadEvent.Stop -> {
            // This scope has no parent job, so the resume wait outlives this call and is not kept
            // anywhere that could cancel it.
            CoroutineScope(Dispatchers.Default).launch {
                `wait-For-Resume`()
            }
        }
        is UploadEvent.Resume -> {
            notifier.updateNotification(0, 0)
        }
        is UploadEvent.Pause -> {
            notifier.showUploadPaused()
        }
        is UploadEvent.Dismiss -> { notifier.showMediaRemovedAbort() }
        is UploadEvent.Retry -> { val manager = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager; notifier.notificationId(); manager.cancel(R.id.file_transfer_notification) }
        is UploadEvent.Cancel -> { nativeProgressJob?.cancel() }
        is UploadEvent.BuildUploadListForNotification -> { notifier.addFileNames(event.uploadContent) }
        is UploadEvent.ShowUploadSummary -> {
            notifier.showUploadSummary(event.summary)
        }
        is UploadEvent.ServiceMessageOnCompletion -> {
            // The completion message is emitted before the target folder update, and pendingJob
            // keeps the job.
            pendingJob = CoroutineScope(Dispatchers.Default).launch {
                eventSink.emit(TargetFolderUpdater.UpdateState.ShowUploadCompleteMessage(event.message, false))
                eventSink.emit(TargetFolderUpdater.UpdateState.UpdateTargetFolder(event.folderId))
            }
        }
    }
}
