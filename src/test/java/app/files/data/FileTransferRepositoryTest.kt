package app.files.data

import app.download.DownloadSetup
import app.download.DownloadStatus
import app.download.PostDownloadAction
import app.transfer.model.DownloadRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadFileInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import app.transfer.FileTransferRepository as TransferRepository

/** The retry rule of a failed download that belongs to a batch (a folder's files). */
@RunWith(RobolectricTestRunner::class)
class FileTransferRepositoryTest {

    companion object {
        /** A test class run before this one may leave its Koin started. */
        @BeforeClass
        @JvmStatic
        fun stopLeftKoin() = org.koin.core.context.stopKoin()
    }

    @After
    fun stop() = org.koin.core.context.stopKoin()

    /**
     * A failure in a batch counts a retry for each failed row of that batch, not for the others;
     * each failed row keeps its own count (105 had failed twice before).
     */
    @Test
    fun failureInABatchCountsARetryForItsFailedRowsOnly() = runBlocking(Dispatchers.IO) {
        val dao = DownloadSetup.database().downloadFileDao()
        fun row(id: Long, status: DownloadStatus, retries: Int = 0) = DownloadFileInfo(id, "f$id", 1, 5, status, PostDownloadAction.NONE, retries, false)
        dao.insertDownload(row(101, DownloadStatus.RUNNING))
        dao.insertDownload(row(102, DownloadStatus.FAILED))
        dao.insertDownload(row(103, DownloadStatus.RUNNING))
        dao.insertDownload(DownloadFileInfo(104, "other", 1, 6, DownloadStatus.FAILED, PostDownloadAction.NONE, 0, false))
        dao.insertDownload(row(105, DownloadStatus.FAILED, retries = 2))

        val failed = DownloadRecord(101).apply { priority = 5; status = DownloadStatus.FAILED }
        KoinJavaComponent.get<TransferRepository>(TransferRepository::class.java).findTransfer(failed)

        assertEquals(listOf(1, 1, 0, 0, 3), listOf(101L, 102L, 103L, 104L, 105L).map { dao.getDownloadInfo(it)!!.retryCount })
        assertEquals(DownloadStatus.FAILED, dao.getDownloadInfo(101)!!.downloadStatus)
    }
}
