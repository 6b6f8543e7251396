/*
 * Tests the devices list screen against a CloudServer started per test, with the seeded account
 * signed in through SignedIn before each. Screens are hosted either alone in a bare
 * AppCompatActivity (open) or inside NavDestinationContainer running the devices nav graph. settle
 * pumps the main looper until a condition on the shown views holds. rows lays the list out so its
 * children exist and reads them as names, with "|" for the header. statuses, tapButtonOf and
 * tapDeviceRow find rows among the same children, and dialog actions are confirmed with the latest
 * dialog's positive button.
 */
package com.calrizo.devices.ui.screens

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.download.SyncStatus
import app.explorer.items.ExplorerItem
import app.navigation2.NavContainer
import com.calrizo.SignedIn
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
import com.calrizo.dashboard.ui.activity.NavDestinationContainer
import com.calrizo.core.data.local.CalrizoDatabase
import com.openaccess.R
import kotlinx.coroutines.runBlocking
import model.FileUpload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // Koin is stopped so the next test's application can start it again.
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** Runs the main looper until the condition holds, or fails after 20 s (a loaded machine is slow). */
    private fun settle(until: () -> Boolean) {
        // 400 rounds with a 50 ms sleep each give the 20 s limit, plus the time spent idling.
        for (i in 0 until 400) {
            // Posted work runs before each check, so a condition fed by looper callbacks can
            // become true.
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting")
    }

    companion object {
        /** The rows as shown: device names, "|" for the unlinked-devices header. */
        @JvmStatic
        fun rows(screen: DevicesScreen): List<String> {
            // binding!! throws if the screen has no view binding at that moment.
            val list = screen.binding!!.devicesList
            // Measuring and laying the list out at an exact 1080×4000 px lets it create views for
            // the rows that fit; rows lower than that would not be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                // Any child without a device_name view, such as the unlinked-devices header, is
                // reported as "|".
                row.findViewById<TextView>(R.id.device_name)?.text?.toString() ?: "|"
            }
        }
    }

    private fun open(): DevicesScreen {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = DevicesScreen()
        // commitNow adds the screen synchronously into the activity's content view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Returns only once at least one row is shown, failing after 20 s otherwise.
        settle { rows(screen).isNotEmpty() }
        return screen
    }

    private fun tapButtonOf(screen: DevicesScreen, name: String) {
        // first throws NoSuchElementException when no shown row carries that name.
        val list = screen.binding!!.devicesList
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.device_name)?.text == name }
            .also { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) } // the row's debounce drops taps in the clock's first second
            .findViewById<View>(R.id.remove_button)!!.performClick()
        // Waits for the dialog the button opens, then confirms it with its positive button,
        // whatever that dialog asks.
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listsTheAccountsDevicesActiveFirstThenUnlinkedBehindAHeader() {
        // Expected order: the active device, the header, then the unlinked one.
        assertEquals(listOf("Pixel 7", "|", "Old Laptop"), rows(open()))
    }

    /** The status line of each device's row, by device name. */
    private fun statuses(screen: DevicesScreen): Map<String, String> {
        // Called only for its layout pass, so the list's children exist before they are read.
        rows(screen)
        val list = screen.binding!!.devicesList
        // Rows without a device_name (the header) are dropped; every remaining row must have a
        // device_backup_status view or !! throws.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.device_name) != null }
            .associate { it.findViewById<TextView>(R.id.device_name)!!.text.toString() to it.findViewById<TextView>(R.id.device_backup_status)!!.text.toString() }
    }

    /** The stand-in reports no backup run in progress: the active device's finished backup shows it protected. */
    @Test
    fun eachRowShowsTheStateDerivedFromTheDevicesReport() {
        val screen = open()
        assertEquals(
            mapOf("Pixel 7" to screen.getString(R.string.device_protected), "Old Laptop" to screen.getString(R.string.device_unlinked)),
            statuses(screen)
        )
    }

    /**
     * The primary navigation fragment of the host's child manager is the current destination's
     * screen.
     */
    private fun shown(activity: NavDestinationContainer) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_destination_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Entries other than FileItem are skipped, and a missing adapter gives an empty list.
     */
    private fun names(explorer: BriefcaseExplorerScreen) =
        explorer.fileListAdapter.adapter?.currentList.orEmpty().filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }

    /** Taps the explorer's row of the named item (rows take a tap a second after the last one). */
    private fun tapRow(explorer: BriefcaseExplorerScreen, name: String) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val list = explorer.binding!!.recyclerView
        // As in rows, an exact 1080×4000 px layout makes the list create holders for the visible
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // indexOfFirst gives -1 when no FileItem has that name, and the !! below fails the test if
        // no view holder is laid out at the index.
        val index = explorer.fileListAdapter.adapter!!.currentList.indexOfFirst { it is ExplorerItem.FileItem && it.file.name == name }
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.parentLayout)!!.performClick()
    }

    /** The devices tab's graph: a device's row opens its backup folder, a folder there opens inside it, back returns. */
    @Test
    fun aDevicesBackupFolderAndItsSubFoldersOpenAndBackReturns() {
        val app = RuntimeEnvironment.getApplication()
        // Registers a Binder for the upload service's component, so a bindService call for
        // CalrizoFileUploadService made while the graph runs is connected to it.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.calrizo.filetransfer.service.CalrizoFileUploadService::class.java), android.os.Binder())
        // navGraphArgs puts the devices nav graph into the extras, so the container starts on
        // DevicesScreen.
        val intent = Intent(app, NavDestinationContainer::class.java).putExtras(NavContainer.navGraphArgs(R.navigation.nav_graph_devices))
        val activity = Robolectric.buildActivity(NavDestinationContainer::class.java, intent).setup().get()
        settle { (shown(activity) as? DevicesScreen)?.let { rows(it).isNotEmpty() } == true }
        tapDeviceRow(shown(activity) as DevicesScreen, "Pixel 7")
        // Tapping the row opens the device's backup folder in a BriefcaseExplorerScreen, which
        // must list exactly one entry, DCIM.
        settle { (shown(activity) as? BriefcaseExplorerScreen)?.let { names(it) == listOf("DCIM") } == true }
        val folder = shown(activity) as BriefcaseExplorerScreen
        tapRow(folder, "DCIM")
        // Opening DCIM shows a new explorer listing only Camera, on the
        // devices_file_explorer_screen destination.
        settle { (shown(activity) as? BriefcaseExplorerScreen)?.let { names(it) == listOf("Camera") } == true }
        assertEquals(listOf("Camera"), names(shown(activity) as BriefcaseExplorerScreen))
        assertEquals(R.id.devices_file_explorer_screen, activity.getNavController().currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        // The first back must show the same explorer instance again (===), listing DCIM once more,
        // rather than a new one.
        settle { shown(activity) === folder && names(folder).contains("DCIM") }
        assertTrue(names(folder).contains("DCIM"))
        activity.onBackPressedDispatcher.onBackPressed()
        // The second back returns to the devices list with its full order.
        settle { (shown(activity) as? DevicesScreen)?.let { rows(it).isNotEmpty() } == true }
        assertEquals(listOf("Pixel 7", "|", "Old Laptop"), rows(shown(activity) as DevicesScreen))
    }

    /**
     * An upload left paused (as a lost network leaves it until a restart) keeps no folder from
     * listing: the explorer reloaded a folder over and over while any upload waited.
     */
    @Test
    fun aDevicesBackupFolderListsWhileAPausedUploadWaits() {
        // The upload DAO comes from Koin's container; the row is inserted before any screen is
        // opened.
        val dao = org.koin.java.KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileUploadDao()
        // Only the group argument 7 and the PAUSED status are relied on: the finally block deletes
        // by that group.
        runBlocking { dao.insertUploads(listOf(FileUpload("content://g10.picked/2", "left.txt", 4, "1", 7, 0, SyncStatus.PAUSED))) }
        try {
            // Reuses the navigation test, which fails if any folder never lists while this row
            // waits.
            aDevicesBackupFolderAndItsSubFoldersOpenAndBackReturns()
        } finally {
            // finally removes the row even when the reused test fails.
            runBlocking { dao.deleteUploadsByGroup(7) } // the database outlives the test's application
        }
    }

    /** Taps a device's row (not its button). */
    private fun tapDeviceRow(screen: DevicesScreen, name: String) {
        val list = screen.binding!!.devicesList
        // Advances the clock a second, as tapRow does, then clicks the row view itself rather than
        // its remove_button.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.device_name)?.text == name }
            .performClick()
    }

    @Test
    fun unlinkingADeviceFromItsRowMovesItBehindTheHeader() {
        val screen = open()
        tapButtonOf(screen, "Pixel 7")
        // Waits until the header is first, so no active device remains above it.
        settle { rows(screen).first() == "|" }
        // Sorting compares only which rows exist; the next line pins the header first, so Pixel 7
        // now sits after it, in an order among the two unlinked devices that the test leaves open.
        assertEquals(listOf("|", "Old Laptop", "Pixel 7").sorted(), rows(screen).sorted())
        assertEquals("|", rows(screen).first())
    }

    @Test
    fun deletingABackupFromItsRowDropsTheDevice() {
        val screen = open()
        tapButtonOf(screen, "Old Laptop")
        // Confirming on the unlinked device deletes its backup, leaving only the active device and
        // no header.
        settle { rows(screen) == listOf("Pixel 7") }
        assertEquals(listOf("Pixel 7"), rows(screen))
    }
}
