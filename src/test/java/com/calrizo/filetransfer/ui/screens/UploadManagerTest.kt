package com.calrizo.filetransfer.ui.screens

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dashboard2.HomeDashboardViewModel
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
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CloudServer
import upload.ui.UploadManagerArgs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UploadManagerTest {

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

    /** The Upload item opens the picker; the picked file goes to the upload service for the briefcase root. */
    @Test
    fun pickedFileIsHandedToTheUploadServiceThenItsNotificationStopsIt() {
        val rootId = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!.briefcaseRootId!!
        Robolectric.setupContentProvider(PickedFiles::class.java, "g10.picked")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.getViewModel<HomeDashboardViewModel>() // the dashboard's own, as HomeDashboardActivity holds it
        val screen = UploadManager().apply { arguments = UploadManagerArgs(6, R.id.upload_files, null, null).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(screen, "upload").commitNow()
        idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://g10.picked/1")).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        var started: Intent? = null
        waitFor { started = shadowOf(activity.application).nextStartedService; started != null }

        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE", started!!.action)
        assertEquals(Uri.parse("content://g10.picked/1"), started!!.clipData!!.getItemAt(0).uri)
        @Suppress("DEPRECATION")
        assertEquals(rootId, (started!!.getParcelableExtra<FileEntity>("extra_target_file_upload_location"))!!.id)

        // The service shows progress with a stop action; the action's intent ends the service.
        val controller = Robolectric.buildService(CalrizoFileUploadService::class.java, started).create().startCommand(0, 1)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor { shadowOf(manager).getNotification(R.id.file_transfer_notification)?.actions?.isNotEmpty() == true }
        val stop = shadowOf(shadowOf(manager).getNotification(R.id.file_transfer_notification).actions[0].actionIntent).savedIntent
        controller.withIntent(stop).startCommand(0, 2)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            // Progress is sampled on the main looper's clock: let it run on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
