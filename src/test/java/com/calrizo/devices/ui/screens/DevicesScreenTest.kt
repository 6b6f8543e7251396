package com.calrizo.devices.ui.screens

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calrizo.SignedIn
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/**
 * The devices tab's list screen against a fresh stand-in per test (seed: alice has "Pixel 7",
 * active, and "Old Laptop", unlinked): rows, and the unlink/delete dialogs run from a row's button.
 */
@RunWith(RobolectricTestRunner::class)
class DevicesScreenTest {
    private lateinit var server: CloudServer

    @Before
    fun signIn() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
        SignedIn.`as`("alice@example.com", "alice-pass")
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** The rows as shown: device names, "|" for the unlinked-devices header. */
    private fun rows(screen: DevicesScreen): List<String> {
        val list = screen.binding!!.devicesList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.device_name)?.text?.toString() ?: "|"
        }
    }

    private fun open(): DevicesScreen {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = DevicesScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        settle { rows(screen).isNotEmpty() }
        return screen
    }

    private fun tapButtonOf(screen: DevicesScreen, name: String) {
        val list = screen.binding!!.devicesList
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.device_name)?.text == name }
            .also { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) } // the row's debounce drops taps in the clock's first second
            .findViewById<View>(R.id.remove_button)!!.performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listsTheAccountsDevicesActiveFirstThenUnlinkedBehindAHeader() {
        assertEquals(listOf("Pixel 7", "|", "Old Laptop"), rows(open()))
    }

    @Test
    fun unlinkingADeviceFromItsRowMovesItBehindTheHeader() {
        val screen = open()
        tapButtonOf(screen, "Pixel 7")
        settle { rows(screen).first() == "|" }
        assertEquals(listOf("|", "Old Laptop", "Pixel 7").sorted(), rows(screen).sorted())
        assertEquals("|", rows(screen).first())
    }

    @Test
    fun deletingABackupFromItsRowDropsTheDevice() {
        val screen = open()
        tapButtonOf(screen, "Old Laptop")
        settle { rows(screen) == listOf("Pixel 7") }
        assertEquals(listOf("Pixel 7"), rows(screen))
    }
}
