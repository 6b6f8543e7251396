package app.files.data

import android.util.Log
import app.convert.TwoWayConverter
import app.convert.TwoWayListConverter
import app.download.SyncStatus
import app.login.ResponseMapper
import app.result.Result
import app.util.ProxyInputStream
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.communication.CallProgressListener
import download.db.DeviceDao
import download.db.FileTransferDataStore
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import api.FileTransferApi
import model.DownloadFileInfo
import model.FileUpload
import uploads.BackupFileItem
import upload2.ProgressRequestBody
import com.google.gson.Gson as JsonParser

class FileTransferRepository(
    private val fileTransferApi: FileTransferApi,
    private val fileTransferDao: DeviceDao,
    private val fileTransferDataStore: FileTransferDataStore,
    private val gson: JsonParser,
    private val mapper: TwoWayConverter<FileDTO, FileEntity>,
    private val uploadListMapper: TwoWayListConverter<FileUpload, BackupFileItem>
) : ResponseMapper(), FileRepository {

    override suspend fun fetchPage(page: Int): Result<List<BackupFileItem>> {
        return try {
            fileTransferDao.getDistinctUploadsByGroup(page)
                .let { list -> uploadListMapper.convert(list) }
                .let { Result.Success(it) }
        } catch (ex: Exception) {
            Log.e("FileTransferRepository", "Error retrieving pending uploads")
            // Any DAO or conversion failure becomes InvalidData; the exception itself is only
            // dropped, not logged.
            Result.InvalidData()
        }
    }

    override suspend fun getCount(): Result<Int> {
        return try {
            Result.Success(fileTransferDao.countDistinctGroupsPending())
        } catch (ex: Exception) {
            Log.e("FileTransferRepository", "Error getting pending upload count")
            Result.InvalidData()
        }
    }

    override suspend fun refresh() {
        try {
            fileTransferDao.deleteAllDownloads()
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error deleting all download info")
        }
    }

    override suspend fun listFiles(groupId: Int, status: SyncStatus): List<BackupFileItem> {
        return fileTransferDao.getUploadsByGroupAndStatus(groupId, status)
            .let { list -> uploadListMapper.convert(list) }
    }

    override suspend fun deleteAll(list: List<BackupFileItem>) {
        // convertBack may return null, in which case nothing is written; despite the name, this
        // inserts the converted uploads rather than deleting them.
        uploadListMapper.convertBack(list)?.let { fileTransferDao.insertUploads(it) }
    }

    override suspend fun moveFiles(sourceId: Int, statuses: Array<SyncStatus>) {
        try {
            fileTransferDao.moveUploadsToGroup(sourceId, statuses)
        } catch (ex: Exception) {
            Log.e("FileTransferRepository", "Error updating group id on pending uploads")
        }
    }

    override suspend fun countItems(groupId: Int): Long {
        return try {
            // A null size from the DAO, as for a group with no rows, is reported as 0, the same
            // value returned when the query throws.
            fileTransferDao.getCompletedSizeByGroup(groupId) ?: 0L

        } catch (ex: Exception) {
            // Any failure is read as size 0, so callers cannot tell an error from an empty group.
            0
        }
    }

    override suspend fun storeItem(downloadInfo: DownloadFileInfo) {
        try {
            fileTransferDao.insertDownload(downloadInfo)
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error saving download info")
        }
    }

    override suspend fun getIds(fileId: Int): LongArray {
        return try {
            fileTransferDao.getFailedIdsToRetry(fileId)
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error fetching download ids to remove")
            // Returns an empty array on failure, so callers see nothing to remove.
            longArrayOf()
        }
    }

    override suspend fun removeItem(fileId: Int) {
        try {
            fileTransferDao.deleteFinishedDownloads(fileId)
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error removing download info")
        }
    }

    override fun findByName(groupId: Int, fileName: String): List<DownloadFileInfo> {
        return try {
            fileTransferDao.getDownloadsByGroupAndStatus(groupId, fileName)
        } catch (ex: Exception) {
            // Errors return an empty list, indistinguishable from no matching names.
            arrayListOf()
        }
    }

    override fun getItem(fileId: Long): Result<DownloadFileInfo> {
        return try {
            fileTransferDao.getDownloadInfo(fileId)
                .let { Result.Success(it) }
        } catch (ex: Exception) {
            Result.InvalidData()
        }
    }

    override suspend fun isFavorite(fileId: Long): Boolean {
        return try {
            fileTransferDao.isFolder(fileId)
        } catch (ex: Exception) {
            // A failed lookup is treated as not a download folder.
            false
        }
    }

    override suspend fun saveOfflineItem(info: DownloadFileInfo) {
        try {
            // A groupId of -1 (a download outside any batch) increments that row's retry count;
            // any other value increments the whole group's.
            if (info.groupId == -1) {
                fileTransferDao.incrementRetryCount(info.uniqueId)
            } else {
                fileTransferDao.incrementRetryCountByGroup(info.groupId)
            }
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error updating retry count")
        }
    }

    override suspend fun getAllIds(): LongArray {
        return try {
            fileTransferDao.getAllDownloadIds()
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error fetching all download info")
            longArrayOf()
        }
    }

    override suspend fun renameFile(fileId: Long, fileName: String) {
        try {
            fileTransferDao.updateDownloadStatus(fileId, fileName)
        } catch (ex: Exception) {
            Log.i("FileTransferRepository", "Error uploading download info")
        }
    }

    override suspend fun updateFile(file: BackupFileItem) {
        // The row is located by groupId and the file uri string, so both must match the stored
        // upload; exceptions propagate to the caller here.
        fileTransferDao.updateUploadStatus(file.groupId, file.uri.toString(), file.syncStatus)
    }

    override suspend fun markSynced(fileId: Int) {
        fileTransferDao.deleteUploadsByGroup(fileId)
    }

    override fun hasItem(fileId: Int): Int {
        return try {
            fileTransferDao.countDownloadsByGroup(fileId)
        } catch (ex: Exception) {
            // A failed count reads as 0, the same as no matching downloads.
            0
        }
    }

    override suspend fun createFile(
        userId: String,
        filePath: String,
        size: Long,
        filename: String,
        inStream: ProxyInputStream,
        listener: CallProgressListener
    ): Result<FileEntity> {
        return try {
            val mediaType = "application/octet-stream".toMediaType()
            // ProgressRequestBody streams from inStream and reports to listener; size is passed
            // both here and to the API so the declared length matches the stream.
            val body =
                ProgressRequestBody(mediaType, inStream, size, listener)

            // The upload goes as a single multipart form part named "uploaded_file"; the server
            // reads the file under that part name.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploaded_file", filename, body)
                .build()

            val response =
                fileTransferApi.upload(userId, filePath, size, multipartBody)

            // Starts from the mapped failure result; the body is parsed into a FileEntity only
            // when that mapping reports Success, so an error response never reaches the JSON
            // parser.
            var result = parseFailureResponse(response)
            // result is a var so the Success from the status check can be replaced by a Success
            // carrying the converted entity.
            if (result is Result.Success) {
                gson.fromJson(response.body(), FileDTO::class.java)
                    .let { mapper.convert(it) }
                    .let { result = Result.Success(it) }
            }

            result
        } catch (ex: SocketTimeoutException) {
            Result.ConnectionError.Timeout(ex.message)
        } catch (ex: UnknownHostException) {
            Result.ConnectionError.UnknownHost(ex.message)
        } catch (ex: IOException) {
            Result.ConnectionError.NetworkError(ex.message)
        } catch (ex: Exception) {
            Result.UnknownException(ex.message)
        }
    }

    override fun setSyncEnabled(enabled: Boolean) {
        // Writes the flag under the key "folder_download_dialog_opted_out"; clearAll reads the
        // same key, defaulting to false when unset.
        fileTransferDataStore.prefs
            .edit()
            .putBoolean("folder_download_dialog_opted_out", enabled)
            .apply()
    }

    override fun clearAll(): Boolean {
        return fileTransferDataStore.prefs
            .getBoolean("folder_download_dialog_opted_out", false)
    }

    companion object
}
