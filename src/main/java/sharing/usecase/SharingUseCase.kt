/*
 * Passes shared-account requests and cache clearing through to the sharing repository. The fetched
 * flow keeps its results, with each success rewrapped in a new Success. Any exception from
 * upstream is logged and turned into a single UnknownException result.
 */
package sharing.usecase

import app.logging2.AppLogger
import app.result.Result
import com.calrizo.authentication.domain.entity.AccountEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import sharing.repository.SharingRepositoryContract

/**
 * Implementation of the SharingUseCaseContract that acts a bridge between Pres and Data.
 * Delegates business logic calls to the data layers
 */
class SharingUseCase(private val repository: SharingRepositoryContract) : SharingUseCaseContract {

    override suspend fun getSharedAccounts(
        accountId: String,
        useCache: Boolean,
    ): Flow<Result<List<AccountEntity>>> {
        return repository.fetchSharedAccounts(accountId, useCache)
            .transform { result ->

                if (result is Result.Success) {
                    emit(Result.Success(result.data))
                } else {
                    emit(result)
                }
            }
            .catch {
                AppLogger.logError(it, "Fetching shared accounts Flow failed")
                emit(Result.UnknownException() as Result<List<AccountEntity>>)
            }
    }

    override suspend fun clearSharingCache() {
        repository.clearAllSharedAccounts()
    }
}
