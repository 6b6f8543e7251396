package app.briefcase.files

import app.explorer.items.ExplorerItem
import app.explorer2.ExplorerBottomSheet
import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.core.utils.RootType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The explorer's use case from Koin, signed in against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BriefcaseUsecaseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            stubserver.CloudServer.start(java.io.File("stubs/stubserver/seed.json"))
        }
    }

    private fun rootOf(accountId: Int, rootId: String) = FileEntity().apply {
        id = rootId
        this.accountId = accountId
        rootType = RootType.BRIEFCASE
    }

    /** Browse: the briefcase root lists the account's top folders after the header item. */
    @Test
    fun listsBriefcaseRoot() = runBlocking {
        val account = SignedInAccount.signIn(RuntimeEnvironment.getApplication(), "alice@example.com", "alice-pass")
        val usecase = KoinJavaComponent.get<FileRepository>(FileRepository::class.java)
        val domain = KoinJavaComponent.get<ExplorerBottomSheet>(ExplorerBottomSheet::class.java).getDefaultDomain()
        val results = usecase.getFilePage(domain, rootOf(account.accountId, account.briefcaseRootId!!), 1, 1000, true,
            FileExplorerHeaderEntity()).toList()
        val last = results.last()
        assertTrue("no list: $results", last is Result.Success<*>)
        val items = (last as Result.Success<*>).data as List<*>
        assertTrue(items.first() is ExplorerItem.HeaderItem)
        val names = items.filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }
        assertTrue("root lists $names", names.containsAll(listOf("Documents", "Photos", "Music")))
    }
}
