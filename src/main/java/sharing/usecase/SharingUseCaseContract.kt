package sharing.usecase

import app.result.Result
import com.calrizo.authentication.domain.entity.AccountEntity
import kotlinx.coroutines.flow.Flow

/** What the sharing screen asks of the data layer. */
interface SharingUseCaseContract {

    suspend fun getSharedAccounts(accountId: String, useCache: Boolean): Flow<Result<List<AccountEntity>>>

    suspend fun clearSharingCache()
}
