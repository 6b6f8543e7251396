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

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
