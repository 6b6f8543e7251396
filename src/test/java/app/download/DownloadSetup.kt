/*
 * Test helpers for download tests: fetch the database the Koin container holds, store a fixed
 * signed-in account straight through AccountEssentials without any network call, and poll a
 * condition while draining the main looper. Every helper goes through Koin's global context, so
 * Koin must already be started when they are called.
 */
package app.download

import account.sync.AccountEssentials
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.convert.TwoWayConverter
import app.convert.TwoWayListConverter
import app.download.DownloadStatus
import app.download.PostDownloadAction
import app.files.data.FileTransferRepository
import app.transfer.FileTransferUsecase
import app.script.AppUtils
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.data.local.CalrizoDatabase
import com.calrizo.core.utils.FileType
import com.google.gson.Gson
import download.db.FileTransferDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadFileInfo
import model.FileUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import uploads.BackupFileItem

/** A stored session, the database, and a bounded wait. */
object DownloadSetup {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Resolved on each call, so it returns whichever database instance the current Koin context
     * holds.
     */
    fun database() = KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java)

    /**
     * runBlocking makes the suspending completeAuthentication return before signIn does, so the
     * account is stored by the time the test continues.
     */
    fun signIn() = runBlocking {
        // Stored as the login stores it: the account and its session token.
        val account = UserAccountWithTokensEntity().apply {
            userAccount = AccountEntity().apply { accountId = 7; username = "alice@example.com" }
            tokens = TokenEntity("session-7", "auth", "refresh")
        }
        KoinJavaComponent.get<AccountEssentials>(AccountEssentials::class.java).completeAuthentication(account)
    }

    /**
     * Polls at most 100 rounds. Each round first runs the tasks queued on Robolectric's paused
     * main looper, so callbacks posted by background work can land, then checks the condition,
     * then sleeps 50 ms, for about 5 seconds in all. On timeout it returns without failing, so
     * callers must assert the condition afterwards.
     */
    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

}
