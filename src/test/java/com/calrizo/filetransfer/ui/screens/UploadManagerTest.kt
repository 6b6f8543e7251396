/*
 * Robolectric tests that drive the dashboard's upload paths from the drawer or add button through
 * the document picker to the upload service, each against a CloudServer started from the seed file
 * with a user signed in. Content providers registered under test authorities supply what the
 * picker returns: names, sizes and readable bytes, a read held open, or a file past the size rule.
 * The helpers chain in order: dashboard binds the service and builds the activity,
 * uploadFromDrawer or pick answers the picker, and startedUpload finds the service start the app
 * issued. The test then feeds that intent to a Robolectric service controller, because a recorded
 * start runs nothing by itself. Results are read from the explorer's adapter, the server's node
 * paths, the upload DAO, the notification manager and shown message boxes. settle and waitFor pump
 * the main looper with real sleeps, so work on other threads, such as the blocked HeldFiles read,
 * gets time to move.
 */
package com.calrizo.filetransfer.ui.screens

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipDescription
import android.net.ConnectivityManager
import android.os.ParcelFileDescriptor
import app.download.SyncStatus
import com.calrizo.backup.nodePaths
import com.calrizo.core.data.local.CalrizoDatabase
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dashboard2.HomeDashboardViewModel
import com.calrizo.SignedIn
import app.explorer.items.ExplorerItem
import androidx.navigation.fragment.NavHostFragment
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
import com.calrizo.briefcase.ui.screens.ExplorerJobsTest
import com.calrizo.filetransfer.service.CalrizoFileUploadServiceTest
import org.robolectric.shadows.ShadowLooper
import com.calrizo.core.ui.custom.MessageBox
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity
import com.calrizo.filetransfer.service.CalrizoFileUploadServiceTest.Companion.NAME
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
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

    /**
     * Started before and stopped after every test, so each test begins from the same seeded
     * accounts and files.
     */
    private lateinit var server: CloudServer

    @Before
    fun server() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun stop() {
        server.stop()
        // Clears Koin's global context so no module instances from this test reach the next one.
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** A picked file at the 2.5 GiB limit, as a document provider reports it. */
    class HugeFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns the same single row for any URI, projection or selection, so every document
         * under this authority reports the same name and size.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("film.mkv", 2684354560L)) }
        override fun getType(uri: Uri) = "video/x-matroska"
        /**
         * Writes are not part of picking a document, so insert, delete and update do nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Three picked files, "held-1.txt" to "held-3.txt"; the second is held open until [release], as a slow read is. */
    class HeldFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("held-${uri.lastPathSegment}.txt", 4L)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // Only document 2 blocks: it counts opening down so the test knows its read has begun,
            // then waits up to 20 seconds on release and carries on after that even if it was
            // never released.
            if (uri.lastPathSegment == "2") { opening.countDown(); release.await(20, TimeUnit.SECONDS) }
            // Each open writes a fresh temporary file containing "held" and hands back a read-only
            // descriptor to it.
            return ParcelFileDescriptor.open(File.createTempFile("held", ".txt").apply { writeText("held") }, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * The latches are static and one-shot, so every provider instance shares them and a test
         * must replace them before use, as the reboot test does.
         */
        companion object { var opening = CountDownLatch(1); var release = CountDownLatch(1) }
    }

    /** The dashboard, its explorer bound to the given upload service as Android binds it. */
    private fun dashboard(service: CalrizoFileUploadService?): HomeDashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        // Android binds through whatever binder is registered here: the real service's binder when
        // one is given, otherwise a plain Binder, so the dashboard's bind still succeeds with no
        // service built.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, CalrizoFileUploadService::class.java),
            ComponentName(app, CalrizoFileUploadService::class.java), service?.onBind(Intent()) ?: android.os.Binder())
        // Robolectric's application info may carry no meta-data bundle, so one is created before
        // the Play services version code is put into it.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        if (info.metaData == null) info.metaData = android.os.Bundle()
        // The Play services library checks that this meta-data key holds a version, so it is given
        // the library's own version code.
        info.metaData.putInt("com.google.android.gms.version", com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // setup() takes the activity through create, start and resume, and settle() then lets its
        // first loads finish.
        val activity = Robolectric.buildActivity(HomeDashboardActivity::class.java, Intent(app, HomeDashboardActivity::class.java)).setup().get()
        settle()
        return activity
    }

    /** Picks the given document in the picker that the drawer's Upload item opens. */
    private fun uploadFromDrawer(activity: HomeDashboardActivity, picked: Uri) =
        uploadFromDrawer(activity, Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))

    /**
     * Takes a full result Intent so a multi-file pick can be passed as ClipData instead of a
     * single data URI.
     */
    private fun uploadFromDrawer(activity: HomeDashboardActivity, picked: Intent) {
        // performIdentifierAction fires the drawer item's handler without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.upload_files, 0)
        settle()
        pick(activity, picked)
    }

    /** Picks [picked] in the document picker that the app has opened. */
    private fun pick(activity: HomeDashboardActivity, picked: Intent) {
        // Consumes the next recorded start-for-result; if the app opened nothing, picker is null
        // and the next line fails.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Delivers RESULT_OK with the picked intent to the activity's result callback for that
        // very request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        settle()
    }

    /** The service start that carries an action (binding the service is recorded as a start without one). */
    private fun startedUpload(activity: HomeDashboardActivity): Intent? =
        generateSequence { shadowOf(activity.application).nextStartedService }.firstOrNull { it.action != null }

    private fun explorer(activity: HomeDashboardActivity): BriefcaseExplorerScreen {
        // The explorer lives as a child of the nav host, not in the activity's own fragment
        // manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // single throws unless exactly one explorer is resumed, which catches both no explorer and
        // a leftover one still in the child fragments.
        return host.childFragmentManager.fragments.filterIsInstance<BriefcaseExplorerScreen>().single { it.isResumed }
    }

    /**
     * Keeps only file rows, so headers or other explorer item types never show up among the names.
     */
    private fun explorerNames(activity: HomeDashboardActivity): List<String> =
        explorer(activity).fileListAdapter.adapter!!.currentList.filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }

    /** The drawer's Upload item: the picked file is uploaded into the briefcase root, which the explorer shows and then lists it in. */
    @Test
    fun drawerUploadLandsInTheShownFolderAndIsListed() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        Robolectric.setupContentProvider(PickedFiles::class.java, "h10.drawer")
        // The service is only created, not started; its binder is what the dashboard binds to.
        val service = Robolectric.buildService(CalrizoFileUploadService::class.java).create()
        val activity = dashboard(service.get())
        // Checks first that the name is absent, so its later appearance can only come from this
        // upload.
        assertFalse(explorerNames(activity).contains(NAME))

        uploadFromDrawer(activity, Uri.parse("content://h10.drawer/1"))
        // The app's start is only recorded, so its intent is pulled out here and run through the
        // service's onStartCommand below.
        val started = startedUpload(activity)!!
        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE", started.action)
        service.withIntent(started).startCommand(0, 1)

        // waitFor returns quietly when it times out, so the assertion after it reports the failure
        // together with the names actually listed.
        waitFor { explorerNames(activity).contains(NAME) }
        assertTrue(explorerNames(activity).toString(), explorerNames(activity).contains(NAME))
    }

    /**
     * Three files picked from the drawer's Upload; the network drops while the second is being sent,
     * which pauses the upload; after a reboot (BOOT_COMPLETED) every file not yet uploaded is.
     */
    @Test
    fun filesLeftByALostNetworkAreUploadedAfterAReboot() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        // Fresh latches for this run, since a counted-down latch left over from an earlier run
        // would let document 2 through at once.
        HeldFiles.opening = CountDownLatch(1)
        HeldFiles.release = CountDownLatch(1)
        Robolectric.setupContentProvider(HeldFiles::class.java, "i30.held")
        val app = RuntimeEnvironment.getApplication()
        val first = Robolectric.buildService(CalrizoFileUploadService::class.java).create()
        val activity = dashboard(first.get())
        // Three documents, /1 to /3, of which only /2 holds its read.
        val picked = (1..3).map { Uri.parse("content://i30.held/$it") }
        // The picker returns a multiple selection as ClipData, one item per document.
        val clip = ClipData(ClipDescription(null, arrayOf("*/*")), ClipData.Item(picked[0])).apply { addItem(ClipData.Item(picked[1])); addItem(ClipData.Item(picked[2])) }
        uploadFromDrawer(activity, Intent().apply { clipData = clip }.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        first.withIntent(startedUpload(activity)!!).startCommand(0, 1)
        // Keeps each server path's part after its first "/" that starts with "held-", sorted so
        // upload order does not matter; a path "x/held-2.txt" becomes "held-2.txt".
        fun landed() = server.nodePaths().filter { it.substringAfter("/").startsWith("held-") }.map { it.substringAfter("/") }.sorted()
        // Waits until file 1 is on the server and file 2's read has begun, so the network loss
        // falls in the middle of file 2.
        waitFor { landed() == listOf("held-1.txt") && HeldFiles.opening.count == 0L }

        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Calls onLost on every network callback registered with the shadow ConnectivityManager,
        // for the network that is active now.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        settle()
        // Lets file 2's read go on only after the loss has been delivered.
        HeldFiles.release.countDown()
        val dao = org.koin.java.KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileUploadDao()
        // Upload rows are grouped by the first service's upload id, which the DAO query below
        // filters on.
        val group = first.get().uploadManager!!.uploadId
        // Polls until the DAO reports three rows of that group with status PAUSED.
        waitFor { runBlocking { dao.getUploadsByGroupAndStatus(group, SyncStatus.PAUSED) }.size == 3 }
        settle()

        // Limited to the app's package, so only the app's own receivers get the boot broadcast.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        var restart: Intent? = null
        // The lambda sets restart to the first recorded start that carries an action, skipping
        // starts made only by binding.
        waitFor { restart = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action != null }; restart != null }
        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_POST_REBOOT_SERVICE", restart!!.action)
        // A second service instance is built with the post-reboot intent and started.
        val second = Robolectric.buildService(CalrizoFileUploadService::class.java, restart).create().startCommand(0, 1)
        // Only once all three names are on the server does the upload count as finished.
        waitFor { landed() == listOf("held-1.txt", "held-2.txt", "held-3.txt") }
        assertEquals(listOf("held-1.txt", "held-2.txt", "held-3.txt"), landed())
        first.get().uploadLatch?.countDown()
        first.destroy()
        second.destroy()
    }

    /**
     * Two files picked through the add button's Upload, one of which can no longer be read: at the
     * batch's end the progress notification goes and the summary counts the uploaded file and names
     * the failed one.
     */
    @Test
    fun aBatchEndsWithItsSummaryInPlaceOfTheProgress() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        Robolectric.setupContentProvider(PickedFiles::class.java, "i34.picked")
        // The second authority's provider stands for a picked file that can no longer be read.
        Robolectric.setupContentProvider(CalrizoFileUploadServiceTest.UnreadableFiles::class.java, "i34.gone")
        val service = Robolectric.buildService(CalrizoFileUploadService::class.java).create()
        val activity = dashboard(service.get())
        // The add button opens a menu in the explorer, and its Upload row is the path under test
        // here.
        activity.binding.fab.performClick()
        settle()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a row takes a tap a second after the last one
        ExplorerJobsTest.menuRow(explorer(activity), "Upload").performClick()
        settle()
        // One readable and one unreadable document, so the batch ends with one success and one
        // failure.
        val clip = ClipData(ClipDescription(null, arrayOf("*/*")), ClipData.Item(Uri.parse("content://i34.picked/1"))).apply { addItem(ClipData.Item(Uri.parse("content://i34.gone/1"))) }
        pick(activity, Intent().apply { clipData = clip }.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        service.withIntent(startedUpload(activity)!!).startCommand(0, 1)

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Waits for the summary notification, then checks that the progress notification was
        // removed.
        waitFor { notifications.getNotification(R.id.file_upload_complete_notification) != null }
        assertNull(notifications.getNotification(R.id.file_transfer_notification))
        val summary = notifications.getNotification(R.id.file_upload_complete_notification)!!.extras
        // The title counts uploaded files, the text counts failures, and the text lines name each
        // file that failed.
        assertEquals("1 file uploaded", summary.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("1 file could not be uploaded", summary.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("gone.txt"), summary.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() })
    }

    /** Size rule: a file of 2.5 GiB or more raises the size alert and nothing is uploaded. */
    @Test
    fun fileAtTheSizeLimitRaisesTheAlertAndIsNotUploaded() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        Robolectric.setupContentProvider(HugeFiles::class.java, "h10.huge")
        // No service is needed: the size check must stop the flow before anything starts.
        val activity = dashboard(null)

        uploadFromDrawer(activity, Uri.parse("content://h10.huge/1"))
        // The alert is the MessageBox fragment added under the tag "Message Box".
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Message Box") as? MessageBox)
        // null means no service start with an action was recorded.
        assertNull(startedUpload(activity))
    }

    /** Abort rule: while an upload service runs, the Upload item says so and opens no picker. */
    @Test
    fun uploadWhileAnotherRunsIsRefused() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val activity = dashboard(null)
        // Makes ActivityManager report the upload service as running, which is what the Upload
        // item checks before opening a picker.
        val running = android.app.ActivityManager.RunningServiceInfo().apply { service = ComponentName(activity, CalrizoFileUploadService::class.java) }
        shadowOf(activity.getSystemService(android.app.ActivityManager::class.java)).setServices(listOf(running))

        activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.upload_files, 0)
        settle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Message Box") as? MessageBox)
        // Drains every recorded start-for-result, so a picker anywhere among them fails the test.
        assertNull(generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_OPEN_DOCUMENT })
    }

    /** The Upload item opens the picker; the picked file goes to the upload service for the briefcase root. */
    @Test
    fun pickedFileIsHandedToTheUploadServiceThenItsNotificationStopsIt() {
        // The briefcase root id of the signed-in account, expected as the upload target.
        val rootId = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!.briefcaseRootId!!
        Robolectric.setupContentProvider(PickedFiles::class.java, "g10.picked")
        // A bare FragmentActivity hosts UploadManager on its own, without the dashboard's
        // navigation.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.getViewModel<HomeDashboardViewModel>() // the dashboard's own, as HomeDashboardActivity holds it
        // The arguments name the drawer's Upload item, R.id.upload_files, as the action being
        // handled.
        val screen = UploadManager().apply { arguments = UploadManagerArgs(6, R.id.upload_files, null, null).toBundle() }
        // commitNow runs the transaction at once, so the fragment is created before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(screen, "upload").commitNow()
        // idle() lets the fragment open the picker.
        idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://g10.picked/1")).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        var started: Intent? = null
        waitFor { started = shadowOf(activity.application).nextStartedService; started != null }

        assertEquals("com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE", started!!.action)
        // The picked URI travels in ClipData, first item, not as the intent's data.
        assertEquals(Uri.parse("content://g10.picked/1"), started!!.clipData!!.getItemAt(0).uri)
        @Suppress("DEPRECATION")
        assertEquals(rootId, (started!!.getParcelableExtra<FileEntity>("extra_target_file_upload_location"))!!.id)

        // The service shows progress with a stop action; the action's intent ends the service.
        val controller = Robolectric.buildService(CalrizoFileUploadService::class.java, started).create().startCommand(0, 1)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Waits until the progress notification exists and has at least one action.
        waitFor { shadowOf(manager).getNotification(R.id.file_transfer_notification)?.actions?.isNotEmpty() == true }
        // The shadow of the action's PendingIntent exposes the intent it wraps, which is sent
        // straight back to the service.
        val stop = shadowOf(shadowOf(manager).getNotification(R.id.file_transfer_notification).actions[0].actionIntent).savedIntent
        // Delivered as a second start command (start id 2) to the running service.
        controller.withIntent(stop).startCommand(0, 2)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fixed pause of 40 rounds of idle plus 50 ms sleep, about 2 seconds, whatever state the app
     * is in.
     */
    private fun settle() {
        for (i in 0 until 40) {
            idle()
            Thread.sleep(50)
        }
    }

    /**
     * Up to 200 rounds, each moving the main looper clock 100 ms and sleeping 50 ms; it returns
     * silently on timeout, so callers assert afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            // Progress is sampled on the main looper's clock: let it run on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked after the clock moves, so time-driven progress is visible
            // to it on that round.
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
