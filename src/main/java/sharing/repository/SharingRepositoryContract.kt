package sharing.repository

import app.result.Result
import com.calrizo.authentication.domain.entity.AccountEntity
import kotlinx.coroutines.flow.Flow

/** The shared accounts, from the server and the local cache. */
interface SharingRepositoryContract {

    suspend fun fetchSharedAccounts(userId: String, useCache: Boolean): Flow<Result<List<AccountEntity>>>

    suspend fun clearAllSharedAccounts()
}
