/*
 * Robolectric tests that open FileDetailsContainer on Report.txt inside the seeded account's
 * Documents folder and check the version rows its FileDetailsScreen shows. Before each test a
 * CloudServer is started from the seed file. After each test it is stopped along with the global
 * Koin context. openDetails signs in, resolves the folder and the file through FileRepository, and
 * launches the activity with both as intent extras. It then drains the main looper until version
 * rows appear. The tests read the adapter list and the DAO, and for the revert they click the row
 * action and confirm the dialog.
 */
package com.calrizo.briefcase.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.briefcase.files.FileRepository
import app.briefcase.navigation.FileDetailsScreen
import app.branding.BrandManager
import app.explorer.items.ExplorerItem
import app.files.db.BriefcaseDao
import app.model.key.BriefcaseItemKey
import app.result.Result
import com.calrizo.SignedIn
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.core.utils.RootType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** File details and versions against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FileDetailsContainerTest {

    /**
     * Reassigned in startServer before every test, so each test talks to a server freshly loaded
     * from the seed file.
     */
    private lateinit var server: stubserver.CloudServer

    @Before
    fun startServer() {
        server = stubserver.CloudServer.start(java.io.File("stubs/stubserver/seed.json"))
    }

    @After
    fun stopKoin() {
        server.stop()
        // Stopping the global context lets the next test's application start Koin again without a
        // clash.
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /**
     * Read from the current application's brand config on every use, then passed to getFilePage as
     * the domain.
     */
    private val domain get() = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain

    /** The entry named [name] in [folder], listed by the explorer's own use case. */
    private fun child(folder: FileEntity, name: String): FileEntity = runBlocking {
        // The repository comes from Koin, which the application under test has started.
        val usecase = KoinJavaComponent.get<FileRepository>(FileRepository::class.java)
        // Collects every emission of the page flow and keeps only the last one, cast as
        // Result.Success. Page 1 with size 1000 is meant to hold the whole folder. The cast throws
        // if the last result is not a success, and first throws if no file has that name.
        val last = usecase.getFilePage(domain, folder, 1, 1000, true, FileExplorerHeaderEntity()).toList().last()
        ((last as Result.Success<*>).data as List<*>).filterIsInstance<ExplorerItem.FileItem>().first { it.file.name == name }.file
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), draining the main looper before each
     * check. On timeout it returns silently, so the caller's next !! or assertion reports the
     * failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun openDetails(): Pair<FragmentActivity, FileDetailsScreen> {
        // Signs in against the server; the !! throws if the sign-in yields no user account.
        val account = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!
        // The root entity is built by hand from the account's ids so child can list the top level,
        // where Documents lives.
        val root = FileEntity().apply { id = account.briefcaseRootId!!; accountId = account.accountId; rootType = RootType.BRIEFCASE }
        val folder = child(root, "Documents")
        val report = child(folder, "Report.txt")
        // EXTRA_FILE carries the parent folder and EXTRA_META the file whose details and versions
        // are shown.
        val intent = Intent(RuntimeEnvironment.getApplication(), FileDetailsContainer::class.java)
            .putExtra("com.calrizo.CalrizoIntent.EXTRA_FILE", folder)
            .putExtra("com.calrizo.CalrizoIntent.EXTRA_META", report)
        // The upload service binds without running here; its connection gets a plain binder.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(RuntimeEnvironment.getApplication(), com.calrizo.filetransfer.service.CalrizoFileUploadService::class.java), android.os.Binder())
        val activity = Robolectric.buildActivity(FileDetailsContainer::class.java, intent).setup().get()
        var screen: FileDetailsScreen? = null
        // screen is looked up again on every poll. The wait ends once the fragment is attached and
        // its adapter holds at least one VersionKey row.
        waitUntil {
            screen = activity.supportFragmentManager.fragments.filterIsInstance<FileDetailsScreen>().firstOrNull()
            (screen?.adapter?.currentList?.count { it is BriefcaseItemKey.VersionKey } ?: 0) > 0
        }
        // If the wait timed out before the fragment appeared, screen!! throws here.
        return activity to screen!!
    }

    /**
     * Keeps only VersionKey rows, in adapter order, dropping other rows such as the FileKey row.
     */
    private fun versions(screen: FileDetailsScreen) =
        screen.adapter!!.currentList.filterIsInstance<BriefcaseItemKey.VersionKey>().map { it.version }

    /** Job 1: the page lists the file's versions from GetVersionList, stored in tbl_file_versions. */
    @Test
    fun detailsListVersions() {
        val (_, screen) = openDetails()
        val shown = versions(screen)
        // Expects three versions shown, with exactly one flagged as current.
        assertEquals(3, shown.size)
        assertEquals(1, shown.count { it.currentVersion })
        val file = (screen.adapter!!.currentList.first { it is BriefcaseItemKey.FileKey } as BriefcaseItemKey.FileKey).file
        // Uses the id of the FileKey row's file to read the versions persisted through the DAO, so
        // the list shown is checked against what was stored.
        val stored = runBlocking { KoinJavaComponent.get<BriefcaseDao>(BriefcaseDao::class.java).getVersionsForFile(file.id) }
        assertEquals(3, stored.size)
    }

    /** Job 2: reverting an older version (its row's action, the confirm dialog) makes a new current version. */
    @Test
    fun revertToOlderVersion() {
        val (_, screen) = openDetails()
        // The first non-current version in list order is the one reverted.
        val older = versions(screen).first { !it.currentVersion }
        val position = screen.adapter!!.currentList.indexOfFirst { it is BriefcaseItemKey.VersionKey && it.version == older }
        // The RecyclerView only binds holders for laid-out rows. Scrolling and then idling the
        // looper gives the row a view holder, and findViewHolderForAdapterPosition would otherwise
        // return null.
        screen.binding.recyclerView.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        val row = screen.binding.recyclerView.findViewHolderForAdapterPosition(position)!!
        row.itemView.findViewById<android.view.View>(com.openaccess.R.id.versionAction)!!.performClick()
        var dialog: androidx.appcompat.app.AlertDialog? = null
        // as? ignores any latest dialog that is not an AlertDialog, so the wait continues until
        // the confirm dialog is shown.
        waitUntil { dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog; dialog != null }
        dialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming adds a version rather than replacing one, so three rows become four.
        waitUntil { versions(screen).size == 4 }
        val after = versions(screen)
        assertEquals(4, after.size)
        // The single current version after the revert must carry the client value Rollback. The
        // message prints the whole list on failure.
        assertTrue("current: $after", after.single { it.currentVersion }.client == "Rollback")
    }
}
