package com.calrizo.core.receiver

import account.sync.AccountEssentials
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.download.DownloadSetup
import app.download.DownloadStatus
import app.download.PostDownloadAction
import app.download.enqueueDownload
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadFileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

/**
 * Job 2 of the download issue: DOWNLOAD_COMPLETE reaches the manifest's receiver, which records the
 * row's new status, posts the summary notification, and counts a failure towards the retries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadCompleteReceiverTest.DownloadedFiles::class])
class DownloadCompleteReceiverTest {

    /** Robolectric's download manager keeps no media type column: answer from the request. */
    @Implements(DownloadManager::class)
    class DownloadedFiles : ShadowDownloadManager() {
        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? = getRequest(id)?.let { shadowOf(it).mimeType?.toString() }

        @Implementation
        fun getUriForDownloadedFile(id: Long): android.net.Uri? = getRequest(id)?.let { shadowOf(it).destination }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.stopKoin()
    }

    /** Each test's application starts Koin again. */
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Before
    fun bind() {
        DownloadSetup.signIn()
        // The database outlives each test's application: drop the download rows other test classes left.
        runBlocking(Dispatchers.IO) { DownloadSetup.database().downloadFileDao().deleteAllDownloads() }
    }

    /** Enqueues one file as the download dialog does and returns the download manager's id. */
    private fun enqueue(name: String, action: PostDownloadAction = PostDownloadAction.NONE): Long = runBlocking(Dispatchers.IO) {
        val file = FileEntity().apply { id = "F1"; this.name = name; size = 10; accountId = 7; type = FileType.FILE }
        enqueueDownload(manager, context, KoinJavaComponent.get(AccountEssentials::class.java), file, -1, action)
        DownloadSetup.database().downloadFileDao().getAllDownloadIds().last()
    }

    /** The intent that the chooser started from the receiver's context offers. */
    private fun chosenIntent(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        DownloadSetup.waitFor { started = app.nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        return started!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun complete(id: Long, status: Int): () -> DownloadFileInfo? {
        shadowOf(shadowOf(manager).getRequest(id)).status = status
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        return { runBlocking(Dispatchers.IO) { DownloadSetup.database().downloadFileDao().getDownloadInfo(id) } }
    }

    @Test
    fun completedDownloadIsMarkedAndAnnounced() {
        val id = enqueue("notes.txt")
        val row = complete(id, DownloadManager.STATUS_SUCCESSFUL)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Marked COMPLETE, the row counts as succeeded in the summary and is then cleared as finished.
        DownloadSetup.waitFor { notifications.allNotifications.isNotEmpty() && row() == null }
        assertEquals(null, row())
        val posted = notifications.allNotifications.single()
        assertEquals("notes.txt", posted.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun failedDownloadCountsARetry() {
        val id = enqueue("broken.bin")
        val row = complete(id, DownloadManager.STATUS_FAILED)
        DownloadSetup.waitFor { row()?.downloadStatus == DownloadStatus.FAILED && row()!!.retryCount == 1 }
        assertEquals(DownloadStatus.FAILED, row()!!.downloadStatus)
        assertEquals(1, row()!!.retryCount)
    }

    @Test
    fun downloadToViewOpensTheViewChooser() {
        val id = enqueue("photo.jpg", PostDownloadAction.VIEW)
        complete(id, DownloadManager.STATUS_SUCCESSFUL)
        val view = chosenIntent()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(shadowOf(shadowOf(manager).getRequest(id)).destination, view.data)
    }

    @Test
    fun downloadToShareOpensTheSendChooser() {
        val id = enqueue("slides.pdf", PostDownloadAction.SHARE)
        complete(id, DownloadManager.STATUS_SUCCESSFUL)
        val send = chosenIntent()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shadowOf(shadowOf(manager).getRequest(id)).destination, send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    /** Clearing the finished downloads keeps a download to share that is still pending. */
    @Test
    fun aPendingDownloadToShareIsKeptWhenAnotherFinishes() {
        val sharing = enqueue("slides.pdf", PostDownloadAction.SHARE)
        val other = complete(enqueue("notes.txt"), DownloadManager.STATUS_SUCCESSFUL)
        DownloadSetup.waitFor { other() == null }
        complete(sharing, DownloadManager.STATUS_SUCCESSFUL)
        assertEquals(Intent.ACTION_SEND, chosenIntent().action)
    }

    /** A failure is kept for another try until its retry count passes two; then it is dropped. */
    @Test
    fun failedDownloadIsDroppedOnceItsRetriesAreSpent() {
        val id = enqueue("flaky.bin")
        for (tries in 1..2) {
            val row = complete(id, DownloadManager.STATUS_FAILED)
            DownloadSetup.waitFor { row()?.retryCount == tries }
            assertEquals(tries, row()!!.retryCount)
        }
        val row = complete(id, DownloadManager.STATUS_FAILED)
        DownloadSetup.waitFor { row() == null && shadowOf(manager).getRequest(id) == null }
        assertEquals(null, row())
        assertEquals(null, shadowOf(manager).getRequest(id))
    }

    /** A failure with a post action is not retried: it leaves the download manager at once. */
    @Test
    fun failedDownloadWithAPostActionIsNotRetried() {
        val id = enqueue("gone.doc", PostDownloadAction.SHARE)
        val row = complete(id, DownloadManager.STATUS_FAILED)
        DownloadSetup.waitFor { row() == null && shadowOf(manager).getRequest(id) == null }
        assertEquals(null, row())
        assertEquals(null, shadowOf(manager).getRequest(id))
    }

    /** A download no longer in the download manager was cancelled: every other download is aborted. */
    @Test
    fun cancelledDownloadAbortsTheOthers() {
        val kept = enqueue("first.txt")
        val cancelled = enqueue("second.txt")
        manager.remove(cancelled)
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, cancelled))
        val dao = DownloadSetup.database().downloadFileDao()
        DownloadSetup.waitFor { shadowOf(manager).getRequest(kept) == null }
        assertEquals(null, shadowOf(manager).getRequest(kept))
        DownloadSetup.waitFor { runBlocking(Dispatchers.IO) { dao.getAllDownloadIds() }.isEmpty() }
        assertEquals(0, runBlocking(Dispatchers.IO) { dao.getAllDownloadIds() }.size)
    }
}
