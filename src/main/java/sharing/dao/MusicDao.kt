/*
 * Caches the accounts shared with the user in the account table and reads them back. Saving
 * inserts each account through the account DAO. Reading runs a raw query filtered by the sharing
 * account type and builds one DTO per row. Clearing deletes only rows of that type, so other
 * account rows stay.
 */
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

    /**
     * Unlike the other two methods, this runs on the caller's dispatcher and inserts one account
     * per DAO call; an empty list writes nothing.
     */
    suspend fun saveSharedAccounts(accounts: List<AccountResponseDTO>) {
        accounts.forEach { database.accountInfoDao().insertAccount(it) }
    }

    suspend fun getSharedAccounts(): List<AccountResponseDTO>? = withContext(Dispatchers.IO) {
        database.query(
            SimpleSQLiteQuery(
                "SELECT id, firstName, lastName, type, subDomain, brandId, status, username, briefcaseRootId, " +
                    "lastAuthenticatedTime, hasBillingDetails FROM tbl_account_basic_info WHERE type = ?",
                arrayOf(AccountType.SHARING.value)
            )
        ).use { c ->
            val accounts = mutableListOf<AccountResponseDTO>()
            // Columns are read by position, so their order must match the SELECT list. Column 8
            // may be null, column 10 is an int read as a boolean, and the eleventh constructor
            // argument is always null.
            while (c.moveToNext()) {
                accounts.add(
                    AccountResponseDTO(
                        c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4), c.getInt(5),
                        c.getInt(6), c.getString(7), if (c.isNull(8)) null else c.getString(8), c.getLong(9),
                        null, c.getInt(10) != 0
                    )
                )
            }
            // No cached row reads as no cache at all.
            accounts.ifEmpty { null }
        }
    }

    suspend fun clearSharedAccounts() {
        withContext(Dispatchers.IO) {
            // Deletes through the writable database directly, with the same type filter as the
            // read.
            database.openHelper.writableDatabase
                .delete("tbl_account_basic_info", "type = ?", arrayOf(AccountType.SHARING.value))
        }
    }
}
