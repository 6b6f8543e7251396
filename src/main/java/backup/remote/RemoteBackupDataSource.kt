/*
 * Turns the backup API calls into app Result values: each method calls RemoteBackupApi and passes
 * the raw response to ResponseMapper to build a typed result. Folder creation retries once on an
 * I/O failure, and folder verification maps every exception to a Result error. Upload builds a
 * body that reports progress and lets any exceptions reach the caller.
 */
package backup.remote

import app.login.ResponseMapper
import app.result.Result
import app.util.ProxyInputStream
import com.calrizo.backup.data.dto.BackupFileResponseDTO
import com.calrizo.backup.data.dto.CreateBackupFolderResponseDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import okhttp3.MediaType.Companion.toMediaType
import kotlinx.coroutines.flow.MutableStateFlow
import upload2.MultipartProgress
import upload2.ProgressRequestBody
import upload2.ProgressUpdater
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RemoteBackupDataSource(
    val remoteApi: RemoteBackupApi,
    val responseBuilder: ResponseMapper
) : BackupRemoteDataSource {

    companion object {
        private const val DEFAULT_REQUEST_RETRY_LIMIT = 1
    }

    /**
     * Counts createBackupFolder retries across its recursive call; it is instance state and is
     * reset to 0 only when the limit is reached.
     */
    var retryCount = 0

    override suspend fun createBackupFolder(
        domain: String, subDomain: String, accountId: Int, folderName: String
    ): Result<CreateBackupFolderResponseDTO> {
        return try {
            val params = mapOf("preferredName" to folderName)

            val response = remoteApi.createSollaNor(subDomain, domain, accountId, params)

            responseBuilder
                .toResult(CreateBackupFolderResponseDTO::class.java, response)
        } catch (ex: IOException) {
            // Post-increment compares the old value: on the first failure 0 < 1, so it retries
            // with retryCount now 1; on the second failure 1 < 1 is false, so it resets the
            // counter and returns NetworkError. Exceptions other than IOException are not caught.
            if (retryCount++ < DEFAULT_REQUEST_RETRY_LIMIT) {
                createBackupFolder(domain, subDomain, accountId, folderName)
            } else {
                retryCount = 0
                Result.ConnectionError.NetworkError()
            }
        } as Result<CreateBackupFolderResponseDTO>
    }

    override suspend fun verifyBackupFile(
        domain: String, entity: FileEntity, deviceName: String
    ): Result<Boolean> {
        return try {
            val response = remoteApi.createFolder(domain, entity.id, deviceName)

            val result = responseBuilder.toResult(FileEntity::class.java, response)

            // The result is true only when the server answered 201; any other successful response
            // gives false, and failures pass through as the mapper's Result.
            val folderCreated = 201 == response.code()
            if (result is Result.Success<*>) {
                Result.Success(folderCreated)
            } else {
                result
            }
        } catch (timeout: SocketTimeoutException) {
            Result.ConnectionError.Timeout(timeout.message)
        } catch (unknownHost: UnknownHostException) {
            Result.ConnectionError.UnknownHost(unknownHost.message)
        } catch (networkError: IOException) {
            Result.ConnectionError.NetworkError(networkError.message)
        } catch (exception: Exception) {
            Result.UnknownException(exception.message)
        } as Result<Boolean>
    }

    override suspend fun uploadBackupFile(
        domain: String,
        rootId: String,
        filename: String,
        fileLength: Long,
        fileStream: ProxyInputStream,
        uploadPath: String,
        progressEmitter: MutableStateFlow<MultipartProgress>
    ): Result<BackupFileResponseDTO> {
        val requestBody = ProgressRequestBody(
            "application/octet-stream".toMediaType(),
            filename,
            fileLength,
            fileStream,
            ProgressUpdater(progressEmitter)
        )

        // There is no try/catch here, so network exceptions from the upload reach the caller
        // instead of becoming a Result error.
        val response = remoteApi.uploadDataStream(
            domain,
            rootId,
            filename,
            fileLength,
            uploadPath,
            requestBody
        )

        return responseBuilder.toResult(
            BackupFileResponseDTO::class.java,
            response
        )
    }
}
