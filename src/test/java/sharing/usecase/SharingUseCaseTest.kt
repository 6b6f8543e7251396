/*
 * Each test starts a CloudServer from the seed file and takes the last emission of
 * getSharedAccounts from the SharingUseCaseContract in Koin. Passing false fetched ["bob"] for
 * alice, and passing true afterwards returned the same list. After clearSharingCache, passing true
 * gives a Success whose data is null. Teardown stops Koin and drops the database singleton.
 */
package sharing.usecase

import com.calrizo.SignedIn
import app.result.Result
import com.calrizo.core.data.local.CalrizoDatabase
import com.openaccess.R
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.CloudServer
import java.io.File

/** The rules the shared-accounts list rests on: the cache, and a refused request. */
@RunWith(RobolectricTestRunner::class)
class SharingUseCaseTest {

    private val domain get() = RuntimeEnvironment.getApplication().getString(R.string.default_domain)

    private fun usecase() = GlobalContext.get().get<SharingUseCaseContract>()

    @Before
    fun startServer() {
        CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun tearDown() {
        stopKoin()
        // Clears the database singleton, so the next test does not get this test's database
        // instance or its cached rows.
        CalrizoDatabase.instance = null
    }

    @Test
    fun aLoadThatIsNotForcedReadsTheCacheThatTheFetchFilled() = runBlocking {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val fetched = usecase().getSharedAccounts(domain, false).last()
        assertEquals(listOf("bob"), (fetched as Result.Success).data.map { it.subDomain })

        val cached = usecase().getSharedAccounts(domain, true).last()
        assertEquals(listOf("bob"), (cached as Result.Success).data.map { it.subDomain })

        usecase().clearSharingCache()
        // An emptied cache still reads as Success, with null data rather than an error.
        assertNull((usecase().getSharedAccounts(domain, true).last() as Result.Success).data)
    }

    @Test
    fun withoutASessionTheServerRefusesAndNothingIsListed() = runBlocking {
        // No SignedIn call precedes this request.
        val result = usecase().getSharedAccounts(domain, false).last()
        assertFalse("listed without a session: $result", result is Result.Success)
    }
}
