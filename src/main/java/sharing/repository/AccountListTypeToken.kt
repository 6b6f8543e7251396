/*
 * Captures the generic type List<AccountResponseDTO> for Gson, which SharingRepository needs to
 * read a JSON array of accounts.
 */
package sharing.repository

import com.google.gson.reflect.TypeToken
import com.calrizo.authentication.data.dto.AccountResponseDTO

internal class AccountListTypeToken : TypeToken<List<AccountResponseDTO>>()
