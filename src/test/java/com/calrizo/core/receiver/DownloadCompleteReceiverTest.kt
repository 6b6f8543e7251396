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
    }

    /** Enqueues one file as the download dialog does and returns the download manager's id. */
    private fun enqueue(name: String): Long = runBlocking(Dispatchers.IO) {
        val file = FileEntity().apply { id = "F1"; this.name = name; size = 10; accountId = 7; type = FileType.FILE }
        enqueueDownload(manager, context, KoinJavaComponent.get(AccountEssentials::class.java), file, -1, PostDownloadAction.NONE)
        DownloadSetup.database().downloadFileDao().getAllDownloadIds().single()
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
        DownloadSetup.waitFor { row()?.downloadStatus == DownloadStatus.COMPLETE && notifications.allNotifications.isNotEmpty() }
        assertEquals(DownloadStatus.COMPLETE, row()!!.downloadStatus)
        val posted = notifications.allNotifications.single()
        assertEquals("notes.txt", posted.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun failedDownloadCountsARetry() {
        val id = enqueue("broken.bin")
        val row = complete(id, DownloadManager.STATUS_FAILED)
        DownloadSetup.waitFor { row()?.downloadStatus == DownloadStatus.FAILED }
        assertEquals(DownloadStatus.FAILED, row()!!.downloadStatus)
        assertEquals(1, row()!!.retryCount)
    }
}
