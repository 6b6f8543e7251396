/*
 * Checks that removing external storage during an upload aborts it. The test starts a real upload
 * through FileUploadLauncher against a CloudServer started from the seed file, and drives the
 * upload service by hand with Robolectric's service controller. It then sends a media-removed
 * broadcast and picks up the abort intent that follows. That intent is delivered to the same
 * service instance, and the test expects the service to stop itself and post its completion
 * notification with the storage-removed text. Each test stops the server and Koin's global context
 * afterwards so neither carries into the next test.
 */
package app.download.completion

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.files.FileUploadLauncher
import com.calrizo.SignedIn
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.filetransfer.service.CalrizoFileUploadService
import com.calrizo.filetransfer.service.CalrizoFileUploadServiceTest.PickedFiles
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaRemovedReceiverTest {

    private lateinit var server: CloudServer

    @Before
    fun server() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** Storage removed while the service uploads: the service aborts, says why, and stops. */
    @Test
    fun removedStorageAbortsTheUploadAndStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        val rootId = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!.briefcaseRootId!!
        // Registers the test content provider under the authority of the picked URI used below, so
        // the upload can open that content.
        Robolectric.setupContentProvider(PickedFiles::class.java, "g10.media")
        FileUploadLauncher.INSTANCE.startUpload(app, FileUploadLauncher.INSTANCE.buildClipData(Uri.parse("content://g10.media/1")), FileEntity().apply { id = rootId })
        // Robolectric only records the start request that startUpload makes. The recorded intent
        // is used to create the real service and run its first command with start id 1.
        val controller = Robolectric.buildService(CalrizoFileUploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///storage/sdcard1")))
        var abort: Intent? = null
        // Started services are recorded, not run. The abort request appears as the next recorded
        // start once the broadcast has been handled.
        waitFor { abort = shadowOf(app).nextStartedService; abort != null }
        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_MEDIA_REMOVED_ABORT_SERVICE", abort!!.action)

        // The abort intent goes to the same controller with start id 2, after the first command's
        // id 1, as a second real start would.
        controller.withIntent(abort).startCommand(0, 2)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The self-stop and the notification can both arrive through posted main-thread work, so
        // the test polls for both before asserting.
        waitFor { shadowOf(controller.get()).isStoppedBySelf && manager.getNotification(R.id.file_upload_complete_notification) != null }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertEquals(app.getString(R.string.external_storage_was_removed),
            shadowOf(manager.getNotification(R.id.file_upload_complete_notification)).contentText)
    }

    /**
     * Same bounded poll as in the download helpers: up to 100 rounds of idling the main looper,
     * checking, and sleeping 50 ms. It returns silently on timeout, which is why each wait is
     * followed by an assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
