package account.sync

import com.calrizo.authentication.domain.entity.AccountEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that loads the stored account of the given AccountEssentials, from memory or
 * from the database; run by the session store through a future. The continuation argument of the
 * compiled lambda's constructor is not used.
 */
class AccountFetchAction(
    private val essentials: AccountEssentials,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> AccountEntity? {

    override suspend fun invoke(scope: CoroutineScope): AccountEntity? = essentials.getAccountEntity()
}
