/*
 * Loads a user's shared accounts as a Flow of results through NetworkBoundResource, which decides
 * the order its hooks run in. Cached account DTOs come from MusicDao and are mapped to entities;
 * when the cache is not to be used, the API is called, its string body parsed into DTOs, each
 * tagged as a sharing account and saved. Parsing and mapping failures are logged and turned into
 * an InvalidData result or an empty list. clearAllSharedAccounts wipes the stored accounts,
 * logging any failure.
 */
package sharing.repository

import app.convert.TwoWayListConverter
import app.logging2.AppLogger.logError as log
import app.login.ResponseMapper
import app.result.NetworkBoundResource
import app.result.Result
import com.google.gson.Gson
import com.calrizo.authentication.data.dto.AccountResponseDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.utils.AccountType
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import sharing.api.SharingApi
import sharing.dao.MusicDao

class SharingRepository(
    private val sharingApi: SharingApi,
    private val sharingDao: MusicDao,
    private val gson: Gson,
    private val accountMapper: TwoWayListConverter<AccountResponseDTO, AccountEntity>
) : ResponseMapper(), SharingRepositoryContract {

    override suspend fun fetchSharedAccounts(userId: String, useCache: Boolean): Flow<Result<List<AccountEntity>>> =
        object : NetworkBoundResource<List<AccountEntity>, String, List<AccountResponseDTO>>() {

            // Null cached data gives null; a mapper failure is logged and yields an empty list, so
            // bad rows show as no accounts.
            override fun transformLocal(data: Any?): List<AccountEntity>? {
                @Suppress("UNCHECKED_CAST")
                return (data as List<AccountResponseDTO>?)?.let {
                    try {
                        accountMapper.convert(it)
                    } catch (e: Exception) {
                        log(e, "Data mapper failed for shared accounts")
                        emptyList()
                    }
                }
            }

            override suspend fun saveCallResult(data: List<AccountResponseDTO>) {
                @Suppress("UNCHECKED_CAST")
                val accountDTOs = data as List<AccountResponseDTO>
                // map is used only for its side effect, stamping every DTO with the sharing type
                // before the list is stored.
                accountDTOs.map {
                    it.type = AccountType.SHARING.value
                }
                sharingDao.saveSharedAccounts(accountDTOs)
            }

            // Fetching happens only when the cache is not to be used.
            override fun shouldFetch(): Boolean = useCache.not()

            override suspend fun loadFromDb(): List<AccountResponseDTO>? {
                return sharingDao.getSharedAccounts()
            }

            // Returns the raw string response; convertResponse turns it into DTOs.
            override suspend fun callApi(): Response<String> = sharingApi.getSharedAccounts(userId)

            override fun convertResponse(response: Response<String>): Result<List<AccountResponseDTO>> {
                // ResponseMapper's parse is tried first; only when it returns null is the body
                // read with Gson, and a null body or malformed JSON throws into the catch.
                return this@SharingRepository.parseTypedResponse<List<AccountResponseDTO>>(response) ?: try {
                    val collectionType = AccountListTypeToken().type
                    val listOfAccounts = gson.fromJson<List<AccountResponseDTO>>((response.body() as String), collectionType)
                    Result.Success(listOfAccounts)
                } catch (e: Exception) {
                    log(e, "Failed to deserialise shared account objects")
                    // The exception message becomes the InvalidData text.
                    Result.InvalidData(e.message.toString()) as Result<List<AccountResponseDTO>>
                }
            }
        }.buildAsFlow()

    /**
     * Failures are logged and swallowed, so callers can't tell whether the accounts were cleared.
     */
    override suspend fun clearAllSharedAccounts() {
        try {
            sharingDao.clearSharedAccounts()
        } catch (e: Exception) {
            log(e, "Failed to clear shared accounts data")
        }
    }
}
