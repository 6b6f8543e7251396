/*
 * Robolectric tests of TakePhotoManager. One shows the dialog fragment directly and checks the
 * capture intent and the fragment result. The other goes through HomeDashboardActivity's explorer,
 * takes a photo into Photos and checks that it is uploaded and listed. Both grant CAMERA and
 * register a camera activity for ACTION_IMAGE_CAPTURE. They then read the started
 * intent-for-result, whose EXTRA_OUTPUT is a content URI of the app's FileProvider, and answer it
 * with RESULT_OK. FileProvider's static root cache is cleared before each test and Koin is stopped
 * after, since both outlive each test's application.
 */
package com.calrizo.briefcase.ui.custom

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.navigation.fragment.NavHostFragment
import app.explorer.items.ExplorerItem
import com.calrizo.SignedIn
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity
import com.calrizo.filetransfer.service.CalrizoFileUploadService
import com.openaccess.R
import stubserver.CloudServer
import java.io.File

/** Take a photo: the camera writes into a file of the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
class TakePhotoManagerTest {

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @org.junit.BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.GlobalContext.stopKoin()
    }

    /** FileProvider keeps each authority's roots (this test's cache folder) in a static map that outlives the test's application. */
    @org.junit.Before
    fun forgetProviderRoots() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    /**
     * Polls up to 200 times, 50 ms apart, draining the main looper first. On timeout it returns
     * silently and later assertions report it.
     */
    private fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** With the camera permission and a camera app, the photo taken comes back as the provider's URI. */
    @Test
    fun photoIsTakenIntoTheProvidersFile() {
        val app = RuntimeEnvironment.getApplication()
        // Grants CAMERA so no permission prompt stands between the dialog and the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // Implicit activity intents only resolve to activities whose filter has CATEGORY_DEFAULT,
        // so the fake camera declares it.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var captured: Uri? = null
        // TakePhotoManager reports under this request key, with the URI in the bundle under
        // target_data_from_action_class. The listener is bound to the activity's lifecycle.
        activity.supportFragmentManager.setFragmentResultListener("key_to_listen_photo_capture_completion", activity) { _, result ->
            captured = result.getParcelable("target_data_from_action_class")
        }
        // show commits asynchronously, so the fragment runs and starts the camera only once the
        // wait below idles the looper.
        TakePhotoManager().show(activity.supportFragmentManager, "take_photo")

        // peek leaves the intent queued; the next line takes it off.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output must belong to the app's FileProvider authority and name a .jpg file.
        assertEquals("com.openaccess.provider", output.authority)
        assertTrue(output.toString(), output.lastPathSegment!!.endsWith(".jpg"))

        // The camera writes to EXTRA_OUTPUT and returns no data, so an empty intent suffices. The
        // fragment result should carry the same output URI.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        waitUntil { captured != null }
        assertEquals(output, captured)
    }

    /** The explorer's Take photo (add menu): the photo taken is uploaded into the folder shown, then listed there. */
    @Test
    fun explorerPhotoIsUploadedIntoTheShownFolderAndListed() {
        // A server local to this test, stopped in finally even when an assertion fails.
        val server = CloudServer.start(File("stubs/stubserver/seed.json"))
        try {
            SignedIn.`as`("alice@example.com", "alice-pass")
            val context = RuntimeEnvironment.getApplication()
            shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
            val camera = ComponentName("camera.app", "camera.app.Capture")
            shadowOf(context.packageManager).addActivityIfNotPresent(camera)
            shadowOf(context.packageManager).addIntentFilterForActivity(camera,
                IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            // The real service is created but not started. Its binder answers bindService for this
            // intent, so the app binds to this very instance.
            val service = Robolectric.buildService(CalrizoFileUploadService::class.java).create()
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(Intent(context, CalrizoFileUploadService::class.java),
                ComponentName(context, CalrizoFileUploadService::class.java), service.get().onBind(Intent()))
            // Sets the Play services version meta-data to the library's own version code in the
            // app's package info.
            val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
            if (info.metaData == null) info.metaData = android.os.Bundle()
            info.metaData.putInt("com.google.android.gms.version", com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            val activity = Robolectric.buildActivity(HomeDashboardActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
            // The single resumed explorer screen in the nav host, or null while none or several
            // are resumed.
            fun shown() = host.childFragmentManager.fragments.filterIsInstance<BriefcaseExplorerScreen>().singleOrNull { it.isResumed }
            // Despite its name, returns the FileEntity of each FileItem row in the shown screen,
            // or an empty list.
            fun names() = shown()?.fileListAdapter?.adapter?.currentList.orEmpty().filterIsInstance<ExplorerItem.FileItem>().map { it.file }
            waitUntil { names().any { it.name == "Photos" } }
            val root = shown()!!
            // Opening Photos through the view model shows a new explorer screen. The wait needs a
            // different resumed screen that already lists rows.
            root.viewModel.openFileViewer(names().single { it.name == "Photos" })
            waitUntil { shown().let { it != null && it != root } && names().isNotEmpty() }

            shown()!!.viewModel.prepareMenu(ExplorerMenu.TAKE_PHOTO, null)
            var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // Drains the started-for-result queue until the capture intent turns up; intents taken
            // before it are dropped.
            waitUntil { started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }; started != null }
            val output = started!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Writes 2048 bytes into the provider's file as the camera would; the size assertion
            // later expects exactly 2048.
            context.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(2048) { 7 }) }
            shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent())
            var upload: Intent? = null
            // The first started service intent with an action is taken as the upload request.
            waitUntil { upload = generateSequence { shadowOf(context).nextStartedService }.firstOrNull { it.action != null }; upload != null }
            // Robolectric does not run started services itself, so the intent is delivered to the
            // bound instance by hand.
            service.withIntent(upload).startCommand(0, 1)

            // The uploaded photo is listed under the output URI's last path segment, which is the
            // file name the provider gave it.
            waitUntil { names().any { it.name == output.lastPathSegment } }
            val photo = names().single { it.name == output.lastPathSegment }
            assertEquals(2048L, photo.size)
            waitUntil { shadowOf(service.get()).isStoppedBySelf } // the upload ends before the next test
        } finally {
            server.stop()
        }
    }
}
