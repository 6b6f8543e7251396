/*
 * Drives DownloadFragment for one file under Robolectric and checks both ends of the download. The
 * shadow DownloadManager must receive exactly one request, and the download DAO must hold exactly
 * one row keyed by that request's id. Sign-in, the database and polling come from DownloadSetup.
 * The request must call GetInlineData for the file id, carry the account's session cookie and be
 * titled with the name's last path segment. The row must repeat that name, have group -1 and be
 * PENDING.
 */
package app.dialogs

import account.sync.AccountEssentials
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.convert.TwoWayConverter
import app.convert.TwoWayListConverter
import app.download.DownloadSetup
import app.download.DownloadStatus
import app.download.PostDownloadAction
import app.files.data.FileTransferRepository
import app.transfer.FileTransferUsecase
import app.script.AppUtils
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.data.local.CalrizoDatabase
import com.calrizo.core.utils.FileType
import com.google.gson.Gson
import download.db.FileTransferDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadFileInfo
import model.FileUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import uploads.BackupFileItem

/**
 * Job 1 of the download issue: the download dialog hands DownloadManager the request that
 * DownloadExtension builds and records it in tbl_download_file_info.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.stopKoin()
    }

    /** Each test's application starts Koin again. */
    @After
    fun stop() = org.koin.core.context.stopKoin()

    private fun database() = DownloadSetup.database()
    private fun waitFor(condition: () -> Boolean) = DownloadSetup.waitFor(condition)

    @Test
    fun downloadingAFileEnqueuesItAndRecordsIt() {
        // The cookie check below looks for "session-7", matching the accountId 7 that the file
        // carries.
        DownloadSetup.signIn()
        // The database outlives each test's application: rows other test classes left would count here.
        runBlocking(Dispatchers.IO) { database().downloadFileDao().deleteAllDownloads() }
        // The name "docs/report.pdf" is expected back as "report.pdf" in both the request title
        // and the row.
        val file = FileEntity().apply {
            id = "F42"; name = "docs/report.pdf"; size = 1234; accountId = 7; type = FileType.FILE
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, before the waits below begin.
        activity.supportFragmentManager.beginTransaction()
            .add(DownloadFragment.createForFile(file, PostDownloadAction.NONE), "download").commitNow()

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val shadow = shadowOf(manager)
        // waitFor polls until the shadow manager has seen one request; the assert after it is what
        // fails the test if the count never reaches 1.
        waitFor { shadow.requestCount == 1 }
        assertEquals(1, shadow.requestCount)

        // The row is keyed by the id the download manager gave the request.
        val dao = database().downloadFileDao()
        var ids = LongArray(0)
        // Each poll reads the DAO on the IO dispatcher and keeps the last read in ids for the
        // asserts.
        waitFor {
            ids = runBlocking(Dispatchers.IO) { dao.getAllDownloadIds() }
            ids.isNotEmpty()
        }
        assertEquals(1, ids.size)
        // ids[0] serves both as the DAO key and as the DownloadManager id, so the request looked
        // up here is the one the row describes.
        val request = shadowOf(shadow.getRequest(ids[0]))
        val uri = request.uri.toString()
        assertTrue(uri, uri.contains("AjaxHandler.ashx"))
        assertTrue(uri, uri.contains("GetInlineData") && uri.contains("F42"))
        assertTrue(request.requestHeaders.any { it.first == "Cookie" && it.second.contains("session-7") })
        assertEquals("report.pdf", request.title.toString())

        val row = runBlocking(Dispatchers.IO) { dao.getDownloadInfo(ids[0]) }
        assertNotNull(row)
        assertEquals("report.pdf", row!!.fileName)
        // -1 is the group id this single-file download is stored with.
        assertEquals(-1, row.groupId)
        assertEquals(DownloadStatus.PENDING, row.downloadStatus)
    }
}
