/*
 * Tests ExternalUploadHandler with ACTION_SEND intents carrying a content or file URI, with shared
 * files served by PickedFiles under its own authority. With nobody signed in, the handler starts
 * the login activity for result with the upload action. Once RESULT_OK arrives, it starts the
 * upload service with the shared URI in its ClipData. A URI inside the app's own data directory
 * makes it finish without starting a service.
 */
package com.calrizo.filetransfer.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.calrizo.SignedIn
import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity
import com.calrizo.filetransfer.service.CalrizoFileUploadServiceTest.PickedFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExternalUploadHandlerTest {

    private lateinit var server: CloudServer

    @Before
    fun server() {
        // Started per test; nothing is signed in until a test signs in.
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** A file shared from another app with nobody signed in: login first, then the upload starts. */
    @Test
    fun sharedFileAsksForLoginThenIsUploaded() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "g10.shared")
        val shared = Uri.parse("content://g10.shared/1")
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, shared)
        val activity = Robolectric.buildActivity(ExternalUploadHandler::class.java, send).setup().get()
        var login: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the entry from the queue, so it is kept in login
        // once found.
        waitFor { login = shadowOf(activity).nextStartedActivityForResult; login != null }
        assertEquals("com.calrizo.action.UPLOAD", login!!.intent.action)
        assertEquals(LoginAuthenticatorActivity::class.java.name, login!!.intent.component!!.className)

        // The account is signed in before RESULT_OK is delivered for the login intent.
        SignedIn.`as`("alice@example.com", "alice-pass")
        shadowOf(activity).receiveResult(login!!.intent, Activity.RESULT_OK, null)
        var started: Intent? = null
        // Same polling, for the service intent the handler starts.
        waitFor { started = shadowOf(activity.application).nextStartedService; started != null }
        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE", started!!.action)
        assertEquals(shared, started!!.clipData!!.getItemAt(0).uri)
    }

    /** Abort rule: a shared file from this app's own data is refused and nothing is uploaded. */
    @Test
    fun fileFromTheAppsOwnDataIsRefused() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val own = Uri.fromFile(File(app.applicationInfo.dataDir, "databases/accounts.db"))
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, own)
        val activity = Robolectric.buildActivity(ExternalUploadHandler::class.java, send).setup().get()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Null means no service start was queued.
        assertNull(shadowOf(app).nextStartedService)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns silently after 100 rounds of about 50 ms, leaving the assertions to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
