/*
 * Robolectric tests for FullScreenPreviewContainer opened on Sunset.png in the seeded Photos
 * folder. They cover paging and the title, Share, and the post-download action a download records.
 * DownloadedFiles shadows DownloadManager so it answers a downloaded file's media type and URI
 * from the stored request. Before each test the CloudServer is restarted and download rows left in
 * the shared database are cleared. openPreview signs in, resolves the folder and photo through
 * FileRepository, launches the activity and waits for the resumed page and its title. Download
 * tests snapshot the stored ids, trigger an action, find the new id by difference and read its
 * recorded PostDownloadAction.
 */
package com.calrizo.briefcase.ui.activity

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.briefcase.files.FileRepository
import app.briefcase.navigation.FullScreenPreviewFragment
import app.branding.BrandManager
import app.download.PostDownloadAction
import app.explorer.items.ExplorerItem
import app.result.Result
import com.calrizo.SignedIn
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.core.data.local.CalrizoDatabase
import com.calrizo.core.utils.RootType
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import permissions.RequestCode

/** Preview, open and share against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenPreviewContainerTest.DownloadedFiles::class])
class FullScreenPreviewContainerTest {

    /** Robolectric's download manager keeps no media type column: answer from the request. */
    @Implements(DownloadManager::class)
    class DownloadedFiles : ShadowDownloadManager() {
        /**
         * getRequest returns null for an id never enqueued, so both answers are null then.
         * Otherwise the media type is the one set on the request.
         */
        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? = getRequest(id)?.let { shadowOf(it).mimeType?.toString() }

        /**
         * Reports the request's destination as the downloaded file's URI. The Share test compares
         * EXTRA_STREAM against this same destination.
         */
        @Implementation
        fun getUriForDownloadedFile(id: Long): android.net.Uri? = getRequest(id)?.let { shadowOf(it).destination }
    }

    /**
     * Usually started in startServer; titleFollowsTheSwipedPage replaces it with a server loaded
     * from an edited seed.
     */
    private lateinit var server: stubserver.CloudServer
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @org.junit.BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.GlobalContext.stopKoin()
    }

    @Before
    fun startServer() {
        server = stubserver.CloudServer.start(java.io.File("stubs/stubserver/seed.json"))
        // The database outlives each test's application; a fresh download manager numbers its
        // downloads from 1 again, so rows other tests left would stand for this test's downloads.
        runBlocking(Dispatchers.IO) { KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).downloadFileDao().deleteAllDownloads() }
    }

    @After
    fun stopKoin() {
        server.stop()
        // Stops Koin so the next test's application can start its own context.
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /**
     * The domain getFilePage needs, read from the current application's brand config on every use.
     */
    private val domain get() = BrandManager.getInstance(context).stringConfig.defaultDomain

    /** The entry named [name] in [folder], listed by the explorer's own use case. */
    private fun child(folder: FileEntity, name: String): FileEntity = runBlocking {
        val usecase = KoinJavaComponent.get<FileRepository>(FileRepository::class.java)
        // The last emission of the page flow must be a Result.Success holding the whole folder in
        // one page of up to 1000 entries. Otherwise the cast or first throws.
        val last = usecase.getFilePage(domain, folder, 1, 1000, true, FileExplorerHeaderEntity()).toList().last()
        ((last as Result.Success<*>).data as List<*>).filterIsInstance<ExplorerItem.FileItem>().first { it.file.name == name }.file
    }

    /**
     * Up to 200 polls, 50 ms apart, each after draining the main looper. A timeout returns
     * silently and leaves the failure to the caller's !! or assertions.
     */
    private fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** Opens the preview of Photos/Sunset.png as the details page and the slideshow open it. */
    private fun openPreview(): Pair<FullScreenPreviewContainer, FullScreenPreviewFragment> {
        val account = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!
        val root = FileEntity().apply { id = account.briefcaseRootId!!; accountId = account.accountId; rootType = RootType.BRIEFCASE }
        val folder = child(root, "Photos")
        val photo = child(folder, "Sunset.png")
        // EXTRA_FILE is the folder whose files are paged; EXTRA_META is the photo to open at.
        val intent = Intent(context, FullScreenPreviewContainer::class.java)
            .putExtra("com.calrizo.CalrizoIntent.EXTRA_FILE", folder)
            .putExtra("com.calrizo.CalrizoIntent.EXTRA_META", photo)
        val activity = Robolectric.buildActivity(FullScreenPreviewContainer::class.java, intent).setup().get()
        var page: FullScreenPreviewFragment? = null
        waitUntil {
            val pager = activity.binding.viewPager
            // Only a resumed preview fragment whose file argument is named Sunset.png counts. The
            // wait also requires the action bar title to have caught up.
            page = activity.supportFragmentManager.fragments.filterIsInstance<FullScreenPreviewFragment>()
                .firstOrNull { it.isResumed && it.arguments?.getParcelable<FileEntity>("com.calrizo.CalrizoIntent.EXTRA_FILE")?.name == "Sunset.png" }
            page != null && activity.supportActionBar?.title == "Sunset.png"
        }
        // page!! throws here if the wait timed out.
        return activity to page!!
    }

    /**
     * Every download id stored in the database, read on the IO dispatcher.
     */
    private fun downloadIds() = runBlocking(Dispatchers.IO) {
        KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).downloadFileDao().getAllDownloadIds().toList()
    }

    private fun newDownload(before: List<Long>): Long {
        var id: Long? = null
        // The set difference against the snapshot taken before the action yields the download that
        // action queued. Polling continues until it is written.
        waitUntil { id = (downloadIds() - before.toSet()).firstOrNull(); id != null }
        return id!!
    }

    /**
     * The PostDownloadAction stored with the download; the !! throws if no row exists for that id.
     */
    private fun postAction(id: Long) = runBlocking(Dispatchers.IO) {
        KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).downloadFileDao().getDownloadInfo(id)!!.postDownloadAction
    }

    /** Job 3: the preview pages the folder's files, opened at the chosen one, titled with its name. */
    @Test
    fun previewOpensAtTheChosenFile() {
        val (activity, page) = openPreview()
        val pager = activity.binding.viewPager
        // The pager's current item indexes pagerAdapter.files, so this checks that the page in
        // front is Sunset.png's entry.
        assertEquals("Sunset.png", activity.pagerAdapter.files[pager.currentItem].name)
        assertEquals("Sunset.png", activity.supportActionBar!!.title)
        assertEquals(true, page.view != null)
    }

    /** The title follows the page: a swipe to the folder's next picture titles the preview with its name. */
    @Test
    fun titleFollowsTheSwipedPage() {
        // The stand-in again, with a second picture in Photos.
        server.stop()
        val seed = com.google.gson.JsonParser.parseString(java.io.File("stubs/stubserver/seed.json").readText()).asJsonObject
        val alice = seed.getAsJsonArray("accounts")[0].asJsonObject
        // Finds the Sunset.png entry in the first account's files; first throws if the seed lacks
        // it.
        val sunset = alice.getAsJsonArray("files").map { it.asJsonObject }.first { it["path"].asString == "Photos/Sunset.png" }
        // deepCopy leaves the original entry unchanged while the copy gets the Photos/Tree.png
        // path, so Photos then holds two pictures.
        alice.getAsJsonArray("files").add(sunset.deepCopy().apply { addProperty("path", "Photos/Tree.png") })
        // The edited seed is written to a temp file, deleted when the JVM exits, and the server
        // restarts from it.
        server = stubserver.CloudServer.start(java.io.File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() })

        val (activity, _) = openPreview()
        val pager = activity.binding.viewPager
        // The adapter's list can appear before it holds Tree.png, so next is computed only once
        // Tree.png is listed.
        waitUntil { activity.pagerAdapter.files.any { it.name == "Tree.png" } }
        val next = pager.currentItem + 1
        // Checks that Tree.png sits right after Sunset.png, which the swipe below depends on.
        assertEquals("Tree.png", activity.pagerAdapter.files[next].name)
        pager.beginFakeDrag()
        // Ten drags of a tenth of the width each, negative so leftwards, move one full page. Each
        // step idles the looper 16 ms so the pager handles it.
        for (step in 0 until 10) {
            pager.fakeDragBy(-pager.width / 10f)
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        pager.endFakeDrag()
        // Waits for both the pager position and the title, since the title updates after the page
        // change.
        waitUntil { pager.currentItem == next && activity.supportActionBar?.title == "Tree.png" }
        assertEquals(next, pager.currentItem)
        assertEquals("Tree.png", activity.supportActionBar!!.title)
    }

    /** Jobs 4 and 5: Share in the preview downloads the file, then offers it to other apps (ACTION_SEND chooser). */
    @Test
    fun shareDownloadsThenOffersTheFileToOtherApps() {
        val (_, page) = openPreview()
        val before = downloadIds()
        // Selecting Share on the page queues a download instead of sharing at once.
        page.onOptionsItemSelected(RoboMenuItem(R.id.share))
        val id = newDownload(before)
        assertEquals(PostDownloadAction.SHARE, postAction(id))
        // Marks the request successful in the shadow and broadcasts completion for its id. This is
        // the event the app waits for before offering the file.
        shadowOf(shadowOf(manager).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        var started: Intent? = null
        // Each poll takes one started intent off the queue, so intents other than the chooser are
        // consumed and skipped.
        waitUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Its stream must be the request
        // destination, which DownloadedFiles reports as the downloaded file's URI.
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shadowOf(shadowOf(manager).getRequest(id)).destination, send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    /** Which post-download action the file open delegate gives a download: by the request's code. */
    @Test
    fun postDownloadActionFollowsTheRequestCode() {
        val (_, page) = openPreview()
        val file = page.arguments!!.getParcelable<FileEntity>("com.calrizo.CalrizoIntent.EXTRA_FILE")!!
        // Pairs each request code with its expected action: VIEW_FILE gives VIEW and FILE_DOWNLOAD
        // gives NONE.
        for ((code, action) in listOf(RequestCode.VIEW_FILE to PostDownloadAction.VIEW, RequestCode.FILE_DOWNLOAD to PostDownloadAction.NONE)) {
            val before = downloadIds()
            // A result code of -1 equals Activity.RESULT_OK. Each code gets its own snapshot, so
            // its download is found apart from the previous one.
            page.fileOpenDelegate.handleActivityResult(code.code, -1, arrayOf(file))
            // The request code's name serves as the failure message, naming which pair failed.
            assertEquals(code.name, action, postAction(newDownload(before)))
        }
    }
}
