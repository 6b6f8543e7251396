package sharingui

import android.os.Parcelable
import app.files.SingleUseEvent
import com.calrizo.authentication.domain.entity.AccountEntity
import fileexplorer.Loadable
import kotlinx.coroutines.flow.Flow

/** What the sharing screen shows and what it can ask of its view model. */
interface SharingContract {

    /** The empty state to show while no account is listed. */
    val emptyFlow: Flow<SingleUseEvent<Loadable.LoadState>>

    /** Browses the files the account shares with the user. */
    fun openExplorer(account: AccountEntity)

    sealed class Content {
        object Start : Content()
        object Ready : Content()
        /** The list's saved scroll state, to restore once the accounts are shown. */
        class Recycler(val state: Parcelable?) : Content()
        class Accounts(val accounts: List<AccountEntity>) : Content()
    }

    sealed class Progress {
        class LoadingIndicator : Progress()
    }
}
