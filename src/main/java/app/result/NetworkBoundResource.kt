/*
 * Loads a model by reading local storage first, then optionally calling a Retrofit API, converting
 * and caching the response, and wrapping the outcome in a Result. Subclasses supply the storage
 * read, the API call, the conversion, the save and the local transform. Both build and buildAsFlow
 * read local data and then either return it or hand off to fetchFromNetwork. build turns any
 * failure into a plain ErrorInfo, while buildAsFlow emits Loading states and maps each exception
 * type to its own connection error.
 */
package app.result

import app.logging2.AppLogger
import com.openaccess.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.account.Repository.NoLocalFallback
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response as HttpResponse

internal abstract class NetworkBoundResource<ModelType, NetworkResultType, DTOType> {

    open fun shouldFetch() = true

    protected abstract suspend fun loadFromDb(): DTOType?

    protected abstract suspend fun callApi(): HttpResponse<NetworkResultType>

    protected abstract suspend fun saveCallResult(data: DTOType)

    protected abstract fun convertResponse(response: HttpResponse<NetworkResultType>): Result<DTOType>

    /**
     * Both local and converted network data pass through here before the unchecked cast to
     * ModelType, so its output must match ModelType.
     */
    abstract fun transformLocal(data: Any?): Any?

    open fun shouldSave() = this !is NoLocalFallback

    /**
     * Counts consecutive timeouts for this instance; fetchFromNetwork sets it back to zero once it
     * gives up.
     */
    private var retryCount = 0

    @Suppress("UNCHECKED_CAST")
    suspend fun build(): Result<ModelType> {
        // loadFromDb may return null, and transformLocal then receives null.
        val data = transformLocal(loadFromDb()) as ModelType
        if (!shouldFetch()) {
            AppLogger.logInfo("Returning local data from network bound resource")
            return Result.Success(data)
        }
        // runCatching also catches the IOException that fetchFromNetwork rethrows, so build never
        // throws it.
        return runCatching {
            fetchFromNetwork()
        }.onFailure {
            AppLogger.logError(it, "Error while fetching the service via network bound resource")
        }.getOrElse { Result.ErrorInfo() as Result<ModelType> }
    }

    @Suppress("UNCHECKED_CAST")
    fun buildAsFlow(): Flow<Result<ModelType>> = flow {
        emit(Result.Loading())
        val loaded = loadFromDb()
        val data = transformLocal(loaded) as ModelType
        if (!shouldFetch()) {
            emit(Result.Success(data))
        } else {
            // Passes the local data along with Loading so it can be shown while the network call
            // runs.
            emit(Result.Loading(R.string.gbl_loading, data))
            try {
                // The timeout and unknown-host catches must come before IOException because both
                // are subclasses of it.
                emit(fetchFromNetwork())
            } catch (e: SocketTimeoutException) {
                AppLogger.logError(e, "Timeout while fetching from the network")
                emit(Result.ConnectionError.Timeout(e.message) as Result<ModelType>)
            } catch (e: UnknownHostException) {
                AppLogger.logError(e, "Host unavailable while fetching from the network")
                emit(Result.ConnectionError.UnknownHost(e.message) as Result<ModelType>)
            } catch (e: IOException) {
                AppLogger.logError(e, "IO error while fetching from the network")
                emit(Result.ConnectionError.NetworkError(e.message) as Result<ModelType>)
            } catch (e: Exception) {
                AppLogger.logError(e, "Error while fetching from the network")
                emit(Result.UnknownException(e.message) as Result<ModelType>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchFromNetwork(): Result<ModelType> {
        return try {
            val response = callApi()
            when (val result = convertResponse(response)) {
                is Result.Success -> {
                    if (shouldSave()) {
                        // A successful result with null data is not saved but is still transformed
                        // and returned.
                        result.data?.let { saveCallResult(it) }
                    }
                    Result.Success(transformLocal(result.data) as ModelType)
                }

                else -> result as Result<ModelType>
            }
        } catch (e: SocketTimeoutException) {
            // A timeout is retried once before it is reported as an error
            if (++retryCount < 2) {
                AppLogger.logInfo("Retrying api call post timeout")
                // Example: the first timeout raises the counter to 1, which is below 2, so the
                // call runs once more; a second timeout raises it to 2 and returns ErrorInfo.
                fetchFromNetwork()
            } else {
                AppLogger.broadcaster.warnRetry(e)
                retryCount = 0
                Result.ErrorInfo(
                    0,
                    R.string.network_error_message,
                    0,
                    Result.ErrorReason.TIMEOUT,
                    e
                ) as Result<ModelType>
            }
        } catch (e: IOException) {
            // Other IO failures are passed up for the callers to classify.
            throw e
        }
    }

    companion object {
        const val DUMMY_VALUE = 0
    }
}
