package sharing.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.calrizo.authentication.data.dto.AccountResponseDTO
import com.calrizo.authentication.utils.AccountType
import com.calrizo.core.data.local.CalrizoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cache of the accounts shared with the user: rows of the account table tagged with the
 * sharing account type.
 */
class MusicDao(private val database: CalrizoDatabase) {

    suspend fun saveSharedAccounts(accounts: List<AccountResponseDTO>) {
        accounts.forEach { database.accountInfoDao().insertAccount(it) }
    }

    suspend fun getSharedAccounts(): List<AccountResponseDTO>? {
        val ids = withContext(Dispatchers.IO) {
            database.query(
                SimpleSQLiteQuery("SELECT id FROM tbl_account_basic_info WHERE type = ?", arrayOf(AccountType.SHARING.value))
            ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList() }
        }
        // No cached row reads as no cache at all.
        if (ids.isEmpty()) return null
        return ids.mapNotNull { database.accountInfoDao().getAccountWithFeatures(it)?.basicInfo }
    }

    suspend fun clearSharedAccounts() {
        withContext(Dispatchers.IO) {
            database.openHelper.writableDatabase
                .delete("tbl_account_basic_info", "type = ?", arrayOf(AccountType.SHARING.value))
        }
    }
}
