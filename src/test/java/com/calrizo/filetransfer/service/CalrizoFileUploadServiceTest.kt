/*
 * Runs CalrizoFileUploadService under Robolectric on files served by a test ContentProvider.
 * FileUploadLauncher builds ClipData from the provider's URI and starts the service. The queued
 * start intent is then fed to a service built by Robolectric, and the test polls the upload DAO
 * for the group's records until one reaches the expected status. The success case also asks the
 * server for the target folder's file list through the app's OkHttpClient; the failure case uses a
 * provider whose openFile throws. Each test has its own CloudServer and stops Koin afterwards.
 */
package com.calrizo.filetransfer.service

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import app.download.SyncStatus
import app.files.FileUploadLauncher
import com.calrizo.SignedIn
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.data.local.CalrizoDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.Shadows.shadowOf
import stubserver.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CalrizoFileUploadServiceTest {

    /** A picked file as a document provider offers it: its name, size and content. */
    class PickedFiles : ContentProvider() {
        /**
         * Created on first use and then reused by this provider instance; it holds CONTENT, so its
         * length is what the size column reports.
         */
        val file: File by lazy { File.createTempFile("picked", ".txt").apply { writeText(CONTENT) } }
        override fun onCreate() = true
        /**
         * Every query, whatever its URI or projection, gets one row with NAME and the temp file's
         * length.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(NAME, file.length())) }
        /**
         * The mode is ignored; the file is always opened read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        /**
         * Inserts, deletes and updates change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** A file the picker names but whose content can no longer be read. */
    class UnreadableFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Metadata still answers (gone.txt, 5 bytes) while opening the content always throws
         * FileNotFoundException below.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("gone.txt", 5L)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw java.io.FileNotFoundException(uri.toString())
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var server: CloudServer

    @Before
    fun server() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    @Test
    fun pickedFileIsUploadedIntoTheFolderAndThenListed() {
        val app = RuntimeEnvironment.getApplication()
        // The signed-in account's briefcase root is the folder the file is uploaded into; both !!
        // fail the test if the account or its root id is missing.
        val rootId = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!.briefcaseRootId!!
        // Registers PickedFiles under the authority "picked", the one the URI below uses.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val folder = FileEntity().apply { id = rootId }

        // Under Robolectric startUpload only queues a service start; nextStartedService takes that
        // intent so the service can be created with it and run through onStartCommand with flags 0
        // and start id 1.
        FileUploadLauncher.INSTANCE.startUpload(app, FileUploadLauncher.INSTANCE.buildClipData(Uri.parse("content://picked/1")), folder)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(CalrizoFileUploadService::class.java, intent).create().startCommand(0, 1).get()

        // The manager's uploadId is the group id under which the DAO keeps this upload's records.
        val groupId = service.uploadManager!!.uploadId
        val dao = KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileUploadDao()
        // waitFor returns without failing after its 100 tries, so a timeout shows up as single()
        // below throwing on an empty list.
        waitFor { runBlocking { dao.getUploadsByGroupAndStatus(groupId, SyncStatus.COMPLETE) }.isNotEmpty() }
        assertEquals(NAME, runBlocking { dao.getUploadsByGroupAndStatus(groupId, SyncStatus.COMPLETE) }.single().fileName)

        // The folder now lists the file, with what was picked in it.
        val client = KoinJavaComponent.get<OkHttpClient>(OkHttpClient::class.java)
        // Asks for the first page, up to 100 entries, of the root folder's listing; the body is
        // read as text.
        val list = client.newCall(Request.Builder()
            .url("https://webservicefiles.localhost/AjaxHandler.ashx?Type=Query&Method=GetFileList&ParentID=$rootId&Page=1&PageSize=100")
            .build()).execute().body!!.string()
        // The name must appear quoted in the response; the whole body is the failure message.
        assertTrue(list, list.contains("\"$NAME\""))
    }

    /** State rule: a file that cannot be read is kept as FAILED, not COMPLETE. */
    @Test
    fun unreadableFileIsKeptAsFailed() {
        val app = RuntimeEnvironment.getApplication()
        val rootId = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!.briefcaseRootId!!
        // A distinct authority keeps this provider apart from PickedFiles.
        Robolectric.setupContentProvider(UnreadableFiles::class.java, "g10.unreadable")
        FileUploadLauncher.INSTANCE.startUpload(app, FileUploadLauncher.INSTANCE.buildClipData(Uri.parse("content://g10.unreadable/1")), FileEntity().apply { id = rootId })
        val service = Robolectric.buildService(CalrizoFileUploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        val groupId = service.uploadManager!!.uploadId
        val dao = KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileUploadDao()
        waitFor { runBlocking { dao.getUploadsByGroupAndStatus(groupId, SyncStatus.FAILED) }.isNotEmpty() }
        assertEquals("gone.txt", runBlocking { dao.getUploadsByGroupAndStatus(groupId, SyncStatus.FAILED) }.single().fileName)
        // No record of the group may be COMPLETE as well.
        assertTrue(runBlocking { dao.getUploadsByGroupAndStatus(groupId, SyncStatus.COMPLETE) }.isEmpty())
    }

    /**
     * Polls for about 5 s in all: 100 rounds of idling the main looper and sleeping 50 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * NAME is what PickedFiles reports as the display name; CONTENT is what its temp file
         * holds.
         */
        const val NAME = "picked-notes.txt"
        const val CONTENT = "uploaded from the app"
    }
}
