package com.calrizo.backup.receiver

import android.content.Intent
import android.os.Looper
import app.download.SyncStatus
import com.calrizo.core.data.local.CalrizoDatabase
import kotlinx.coroutines.runBlocking
import model.FileUpload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.work.WorkManager
import account.SessionStore
import com.calrizo.SignedIn
import com.calrizo.communication.ApiClient
import java.io.File
import stubserver.CloudServer
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleBackupReceiverTest {

    @After
    fun stopKoin() {
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** After reboot the upload service restarts only when uploads were left pending. */
    @Test
    fun bootRestartsTheUploadServiceOnlyForPendingUploads() {
        val app = RuntimeEnvironment.getApplication()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)

        app.sendBroadcast(boot)
        waitFor { false }
        assertNull(shadowOf(app).nextStartedService)

        val dao = KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileUploadDao()
        runBlocking { dao.insertUploads(listOf(FileUpload("content://g10.picked/2", "left.txt", 4, "1", 7, 0, SyncStatus.PAUSED))) }
        app.sendBroadcast(boot)
        var started: Intent? = null
        waitFor { started = shadowOf(app).nextStartedService; started != null }
        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_POST_REBOOT_SERVICE", started!!.action)
    }

    /** A clock change schedules the periodic auto backup, only once an account is signed in. */
    @Test
    fun clockChangeSchedulesAutoBackupForASignedInUser() {
        ApiClient.instance = null
        SessionStore.instance = null
        val app = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(app)
        work.cancelAllWork().result.get()
        work.pruneWork().result.get()
        val clock = Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.packageName)
        app.sendBroadcast(clock)
        waitFor { false }
        assertTrue(work.getWorkInfosForUniqueWork("tag_auto_backup").get().isEmpty())

        val server = CloudServer.start(File("stubs/stubserver/seed.json"))
        try {
            SignedIn.`as`("alice@example.com", "alice-pass")
            app.sendBroadcast(clock)
            waitFor { work.getWorkInfosForUniqueWork("tag_auto_backup").get().isNotEmpty() }
            assertTrue(work.getWorkInfosForUniqueWork("tag_auto_backup").get().single().tags.contains("tag_auto_backup"))
        } finally {
            work.cancelAllWork().result.get()
            work.pruneWork().result.get()
            server.stop()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
