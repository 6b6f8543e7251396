package com.calrizo.backup.ui.screens

import android.Manifest
import android.content.DialogInterface
import android.os.PowerManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.calrizo.SignedIn
import com.calrizo.backup.nodePaths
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/**
 * Set-up of mobile backup from the tab's first screen (nav_graph_mobile_backup), against the
 * stand-in: start set-up, name the device in the create-folder dialog; the device's folder is
 * made, the backup settings say set-up is complete and the backup screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class SollaNorConfigureScreenTest {
    private lateinit var server: CloudServer

    @Before
    fun signIn() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
        account.SessionStore.instance = null
        SignedIn.`as`("alice@example.com", "alice-pass")
        // The device's shared storage, on which the backup screen checks all-files access.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun startSetupCreatesTheDeviceFolderAndOpensTheBackupScreen() {
        val app = RuntimeEnvironment.getApplication()
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        com.calrizo.backup.collectUncaught(uncaught)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_graph_mobile_backup)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        settle { activity.findViewById<android.view.View>(R.id.startButton) != null }

        activity.findViewById<android.view.View>(R.id.startButton)!!.performClick()
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<EditText>(R.id.backup_folder_input) != null }
        val name = "Phone " + System.nanoTime()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.backup_folder_input)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { host.navController.currentDestination?.id == R.id.mobile_backup_screen }

        assertEquals(R.id.mobile_backup_screen, host.navController.currentDestination?.id)
        val settings = backup.getLegacyBackupSettings(app)!!
        assertEquals(name, settings.deviceName)
        assertTrue(settings.configureBackupComplete)
        assertTrue(server.nodePaths().any { it.endsWith("/$name") })
        assertEquals(listOf<Throwable>(), uncaught)
    }
}
