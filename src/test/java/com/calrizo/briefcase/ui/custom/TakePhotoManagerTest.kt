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

/** Take a photo (issue 7, job 6): the camera writes into a file of the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
class TakePhotoManagerTest {

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @org.junit.BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.GlobalContext.stopKoin()
    }

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var captured: Uri? = null
        activity.supportFragmentManager.setFragmentResultListener("key_to_listen_photo_capture_completion", activity) { _, result ->
            captured = result.getParcelable("target_data_from_action_class")
        }
        TakePhotoManager().show(activity.supportFragmentManager, "take_photo")

        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.openaccess.provider", output.authority)
        assertTrue(output.toString(), output.lastPathSegment!!.endsWith(".jpg"))

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        waitUntil { captured != null }
        assertEquals(output, captured)
    }
}
