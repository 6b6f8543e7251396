/*
 * Confirms a FolderDownloadDialog in a bare FragmentActivity and follows the result through to a
 * download. A listener on the confirmation request key adds a DownloadFragment for folder D9, and
 * the test then waits for a row in the download DAO. The request found under that row's id must
 * call DownloadFolder, be titled with the folder's last name segment plus .zip, and be typed
 * application/zip. The row must be marked as a folder, and the dialog must no longer be added.
 */
package app.dialogs2

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.dialogs.DownloadFragment
import app.download.DownloadSetup
import app.download.PostDownloadAction
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 1 of the download issue, for a folder: confirming the folder download dialog answers the
 * host's confirmation request, and the download that follows hands DownloadManager the zip request
 * and records it.
 */
@RunWith(RobolectricTestRunner::class)
class FolderDownloadDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.stopKoin()
    }

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    @Test
    fun confirmingDownloadsTheFolderAsAZip() {
        DownloadSetup.signIn()
        val context: Context = RuntimeEnvironment.getApplication()
        // The name "photos/holiday" yields the title "holiday.zip" asserted below.
        val folder = FileEntity().apply { id = "D9"; name = "photos/holiday"; accountId = 7; type = FileType.FOLDER }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        // As the explorer does: on the dialog's answer, the folder goes to the download dialog.
        manager.setFragmentResultListener("request_code_folder_download_confirmation", activity) { _, _ ->
            manager.beginTransaction().add(DownloadFragment.createForFile(folder, PostDownloadAction.NONE), "download").commit()
        }
        val dialog = FolderDownloadDialog()
        dialog.show(manager, "folder_download_confirmation_dialog")
        // The positive button can only be clicked once the dialog is showing, so the test waits
        // for that first.
        DownloadSetup.waitFor { dialog.dialog?.isShowing == true }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val shadow = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val dao = DownloadSetup.database().downloadFileDao()
        var ids = LongArray(0)
        DownloadSetup.waitFor {
            ids = runBlocking(Dispatchers.IO) { dao.getAllDownloadIds() }
            ids.isNotEmpty()
        }
        // Exactly one stored id means the single confirmation led to a single enqueued download.
        assertEquals(1, ids.size)
        val request = shadowOf(shadow.getRequest(ids[0]))
        assertTrue(request.uri.toString(), request.uri.toString().contains("DownloadFolder"))
        assertEquals("holiday.zip", request.title.toString())
        assertEquals("application/zip", request.mimeType.toString())
        val row = runBlocking(Dispatchers.IO) { dao.getDownloadInfo(ids[0]) }!!
        assertTrue(row.isFolder)
        // Confirming dismisses the dialog, so it is no longer attached to the fragment manager.
        assertEquals(false, dialog.isAdded)
    }
}
