/*
 * Builds a BriefcaseUsecase by hand from Koin's Retrofit, database, Gson and FirebaseAnalytics
 * plus new converter stores. It signs in against a local CloudServer seeded from seed.json and
 * collects the flow that getFilePage returns for the account's briefcase root. Each test takes the
 * last emitted Result as the answer, so earlier emissions go unchecked. One test asks for a page
 * of 1000 and looks for the top folders; the other asks for page 2 of size 2 and checks exactly
 * which two children it holds.
 */
package app.briefcase.files

import com.calrizo.SignedIn
import android.preference.PreferenceManager
import app.analytics.FirebaseAnalyticsTracker
import app.branding.BrandManager
import app.convert.ListConverter
import app.explorer.items.ExplorerItem
import app.files.api.FileServiceApi
import app.files.db.BriefcasePreferences
import app.script.AppUtils
import briefcase.files.BriefcaseRepository
import com.calrizo.core.data.local.CalrizoDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import retrofit2.Retrofit
import stores.CacheStore
import stores.GenericStore
import stores.PlainStore
import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.core.utils.RootType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The explorer's use case, built as the app's explorer module builds it from the Koin-bound network,
 * database and analytics, signed in against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BriefcaseUsecaseTest {

    private lateinit var server: stubserver.CloudServer

    /** A fresh stand-in per test, on free ports, the JVM's proxy following it (as LoginTest). */
    @org.junit.Before
    fun startServer() {
        server = stubserver.CloudServer.start(java.io.File("stubs/stubserver/seed.json"))
    }

    /** Each Robolectric test starts a new application, which starts Koin again. */
    @After
    fun stopKoin() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /**
     * ListConverter is cast to TwoWayListConverter because the repository's constructor takes that
     * type; the unchecked cast does not check the generic types at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A, B> list(mapper: app.convert.TwoWayConverter<A, B>) =
        ListConverter(mapper) as app.convert.TwoWayListConverter<A, B>

    private fun usecase(): FileRepository {
        val context = RuntimeEnvironment.getApplication()
        // This is the Retrofit bound under the network qualifier, so FileServiceApi reaches the
        // same host the app's network module uses.
        val retrofit = KoinJavaComponent.get<Retrofit>(Retrofit::class.java, AppUtils.wrapString("qualifier_network_retrofit"))
        // Arguments follow BriefcaseRepository's parameter order. The stores and converters are
        // new instances, not Koin ones, while the DAO comes from Koin's database.
        val repository = BriefcaseRepository(
            retrofit.create(FileServiceApi::class.java),
            KoinJavaComponent.get<CalrizoDatabase>(CalrizoDatabase::class.java).fileListDao(),
            KoinJavaComponent.get<Gson>(Gson::class.java),
            BriefcasePreferences(PreferenceManager.getDefaultSharedPreferences(context)),
            list(CacheStore()), list(GenericStore()), CacheStore(), PlainStore(), list(PlainStore())
        )
        // The tracker is cast to the AnalyticsGateway of FileRepository.FileEvent that
        // BriefcaseUsecase takes.
        return BriefcaseUsecase(repository, FirebaseAnalyticsTracker(KoinJavaComponent.get<FirebaseAnalytics>(FirebaseAnalytics::class.java)) as app.maintenance.AnalyticsGateway<FileRepository.FileEvent>)
    }

    /**
     * Only id, account id and the BRIEFCASE root type are set; every other field keeps
     * FileEntity's default.
     */
    private fun rootOf(accountId: Int, rootId: String) = FileEntity().apply {
        id = rootId
        this.accountId = accountId
        rootType = RootType.BRIEFCASE
    }

    /** Browse: the briefcase root lists the account's top folders after the header item. */
    @Test
    fun listsBriefcaseRoot() = runBlocking {
        val account = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!
        val domain = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain
        // The page size of 1000 is large enough for all of the root's children to come back in
        // page 1.
        val results = usecase().getFilePage(domain, rootOf(account.accountId, account.briefcaseRootId!!), 1, 1000, true,
            FileExplorerHeaderEntity()).toList()
        val last = results.last()
        assertTrue("no list: $results", last is Result.Success<*>)
        val items = (last as Result.Success<*>).data as List<*>
        // The header entity passed in comes back as the first item, ahead of the files.
        assertTrue(items.first() is ExplorerItem.HeaderItem)
        val names = items.filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }
        // containsAll lets the root hold other children besides these three.
        assertTrue("root lists $names", names.containsAll(listOf("Documents", "Photos", "Music")))
    }

    /** Paging: page 2 of two-item pages lists the third and fourth of the root's children. */
    @Test
    fun secondPageListsNextChildren() = runBlocking {
        val account = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!
        val domain = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain
        val last = usecase().getFilePage(domain, rootOf(account.accountId, account.briefcaseRootId!!), 2, 2, true,
            FileExplorerHeaderEntity()).toList().last()
        val names = ((last as Result.Success<*>).data as List<*>).filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }
        // Set equality checks both names but not their order; a page holding a third file item
        // would fail it.
        org.junit.Assert.assertEquals(setOf("Photos", "Welcome.txt"), names.toSet())
    }
}
