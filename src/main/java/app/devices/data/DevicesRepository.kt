/*
 * Keeps a local store of backup sets in step with the server and runs unlink and delete requests
 * for a backup job. listBackupSets supplies hooks to an anonymous NetworkBoundResource: the API
 * call, parsing of the raw String body into DTOs, replacing the DAO contents, reading them back,
 * and mapping DTOs to BackupSet entities. buildAsFlow then exposes the result as a Flow.
 * unlinkBackup and deleteBackup call the API and change the DAO only when parseTypedResponse
 * returns null. They turn network exceptions into ConnectionError variants of Result.
 */
package app.devices.data

import android.util.Log
import app.convert.TwoWayListConverter
import app.devices2.DeviceDao
import app.login.ResponseMapper
import app.result.NetworkBoundResource
import app.result.Result
import app.backup.BackupSet
import backup.dto.BackupSetDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import webservice.ajax.AjaxHandlerApi
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 *  Repository for network calls and data saving
 *  to internal database to access devices list.
 *  @constructor takes the devices api, DeviceDao,
 *  Gson (for parsing backend responses) and a
 *  BackupSetMapper (to map api Data Transfer Objects
 *  to backup set database entities) .
 */

class DevicesRepository(
    private val devicesApi: AjaxHandlerApi,
    private val devicesDao: DeviceDao,
    private val gson: Gson,
    private val backupSetMapper: TwoWayListConverter<BackupSetDto, BackupSet>
) : ResponseMapper(), FileRepository {

    /**
     * shouldFetch is handed straight to the resource, so the caller decides whether the server is
     * contacted.
     */
    override suspend fun listBackupSets(
        clientUniqueId: String,
        shouldFetch: Boolean
    ): Flow<Result<List<BackupSet>?>> {
        // The type arguments are the emitted list, the raw API body type and the parsed DTO list.
        return object :
            NetworkBoundResource<List<BackupSet>?, String, List<BackupSetDto>>() {

            override fun shouldFetch() = shouldFetch

            override suspend fun callApi(): Response<String> =
                devicesApi.fetchBackupSets(clientUniqueId)

            override fun convertResponse(response: Response<String>):
                    Result<List<BackupSetDto>> {
                // A non-null result from parseTypedResponse is returned unchanged. Only a null
                // sends the body to Gson.
                return parseTypedResponse<List<BackupSetDto>>(response) ?: try {

                    // The TypeToken keeps the element type that erasure would drop; without it
                    // Gson would fill the list with generic maps instead of BackupSetDto.
                    val listType = BackupSetListToken().type
                    val availableBackupSets =
                        gson.fromJson<List<BackupSetDto>>(response.body(), listType)
                    Result.Success(availableBackupSets)
                } catch (e: Exception) {
                    // Any parse failure, such as malformed JSON, becomes InvalidData. A null
                    // exception message is passed on as the text "null".
                    Log.e(TAG, e.message.toString())
                    Result.InvalidData(e.message.toString())
                } as Result<List<BackupSetDto>>
            }

            override suspend fun saveCallResult(item: List<BackupSetDto>) {
                // The store holds DTOs, not entities; conversion to BackupSet happens only on
                // read, in transformLocal.
                devicesDao.replaceAll(item)
            }

            /**
             * cachedData is untyped, so the cast is unchecked. A null cache gives null, not an
             * empty list.
             */
            override fun transformLocal(cachedData: Any?): List<BackupSet>? =
                (cachedData as List<BackupSetDto>?)?.let {
                    backupSetMapper.convert(it)
                }

            override suspend fun loadFromDb(): List<BackupSetDto>? {
                return devicesDao.getAll()
            }

        }.buildAsFlow()
    }

    override suspend fun unlinkBackup(pcId: String, jobId: String): Result<String> {
        return try {
            val response = devicesApi.disableClient(pcId, jobId)

            // Returning here on a non-null parsed result skips the local update, so the store
            // changes only for responses that parseTypedResponse lets through.
            parseTypedResponse<String>(response)?.let {
                return it
            }

            // This runs inside the try, so if the DAO throws after the server accepted the
            // request, the caller gets UnknownException.
            devicesDao.markInactive(jobId)
            Result.Success(gson.fromJson<String>(response.body(), String::class.java))
        } catch (e: SocketTimeoutException) {
            Result.ConnectionError.Timeout(e.message)
        } catch (e: UnknownHostException) {
            Result.ConnectionError.UnknownHost(e.message)
        } catch (e: IOException) {
            Result.ConnectionError.NetworkError(e.message)
        } catch (e: Exception) {
            Result.UnknownException(e.message)
        } as Result<String>
    }

    /**
     * Same flow as unlinkBackup, except that the local row is removed with deleteDevice instead of
     * being marked inactive.
     */
    override suspend fun deleteBackup(pcId: String, jobId: String): Result<String> {
        return try {
            val response = devicesApi.deleteBackupSet(pcId, jobId)

            parseTypedResponse<String>(response)?.let {
                return it
            }

            devicesDao.deleteDevice(jobId)
            Result.Success(gson.fromJson<String>(response.body(), String::class.java))
        } catch (e: SocketTimeoutException) {
            Result.ConnectionError.Timeout(e.message)
        } catch (e: UnknownHostException) {
            Result.ConnectionError.UnknownHost(e.message)
        } catch (e: IOException) {
            Result.ConnectionError.NetworkError(e.message)
        } catch (e: Exception) {
            Result.UnknownException(e.message)
        } as Result<String>
    }


    /**
     * Failures are logged at info level and swallowed, so callers cannot tell whether the store
     * was cleared.
     */
    override suspend fun clearAllBackups() {
        try {
            devicesDao.deleteAll()
        } catch (e: Exception) {
            Log.i(TAG, "Failed to clear devices data", e)
        }
    }


    /**
     * Custom [TypeToken] used to parse [String] response received from server
     */
    private class BackupSetListToken :
        TypeToken<List<BackupSetDto>>()

    companion object {
        private const val TAG = "DevicesRepository"
    }
}
