package navigation

import android.content.Context
import app.tabs.TabState
import com.calrizo.authentication.domain.entity.AccountEntity

/**
 * Where a back press inside a navigation container leads.
 */
object BackNavigation {

    /**
     * [backStackEntryCount] is the number of screens stacked above the container's start screen:
     * while there are any, the press pops one ([TabState.NoTab]). At the start screen the container
     * is reloaded ([TabState.ThirdTab]). With no account, or with no destination shown
     * ([destinationId] 0 or less), the press is consumed ([TabState.FourthTab]).
     */
    @JvmStatic
    fun resolve(
        context: Context,
        account: AccountEntity?,
        destinationId: Int,
        backStackEntryCount: Int
    ): TabState {
        if (account == null || destinationId <= 0) {
            return TabState.FourthTab.INSTANCE
        }
        if (backStackEntryCount > 0) {
            return TabState.NoTab.INSTANCE
        }
        return TabState.ThirdTab.INSTANCE
    }
}
