/*
 * Robolectric tests of the sharing tab against a CloudServer started from the seed file: which
 * accounts are listed as sharing with the signed-in user, where tapping one leads, and the empty
 * state when nothing is shared. Some tests host SharingScreen alone in a bare FragmentActivity and
 * give it a NavHostController whose fragment navigator is RecordingNavigator, so the destination
 * and arguments can be read without building the explorer. One test runs the whole
 * nav_graph_sharing in NavDestinationContainer, where the explorer really lists and opens the
 * sharer's files and back returns step by step. Loading counts as done once the screen's progress
 * view is GONE; awaitLoaded and settle poll for that with the main looper idled between sleeps.
 */
package com.calrizo.sharing.ui.screens

import com.calrizo.SignedIn
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.explorer.items.ExplorerItem
import app.navigation2.NavContainer
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
import com.calrizo.dashboard.ui.activity.NavDestinationContainer
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.data.local.CalrizoDatabase
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/** The sharing tab against the stand-in: alice sees bob's account, bob (nothing shared) the empty state. */
@RunWith(RobolectricTestRunner::class)
class SharingScreenTest {

    @Before
    fun startServer() {
        // Every test starts the server from the same seed, so listed accounts and files are known
        // in advance.
        CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun tearDown() {
        stopKoin()
        // Clears the database singleton along with Koin, so the next test opens its own database.
        CalrizoDatabase.instance = null
    }

    private fun showScreen(): SharingScreen {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = SharingScreen()
        // android.R.id.content places the screen's view in the activity's content area, and
        // commitNow attaches it at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /** Waits for the list's load to end: the screen hides its loading bar once the accounts arrive. */
    private fun awaitLoaded(screen: SharingScreen) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // The loading bar is hidden once the accounts arrive, so GONE marks the end of the
            // load.
            if (screen.progressView?.visibility == View.GONE) break
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        // Asserted after one more idle, so a load that never ended fails with the message instead
        // of going on silently.
        assertEquals("the shared accounts never loaded", View.GONE, screen.progressView?.visibility)
    }

    @Test
    fun listsTheAccountsSharedWithTheUser() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val screen = showScreen()
        awaitLoaded(screen)
        assertEquals(listOf("bob@example.com"), screen.accountsAdapter.accounts.map { it.username })
        // With one account listed the empty state stays hidden.
        assertEquals(View.GONE, screen.binding.emptyState.visibility)
    }

    @Test
    fun tappingAnAccountBrowsesItsFilesInTheExplorer() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val screen = showScreen()
        awaitLoaded(screen)
        val nav = NavHostController(screen.requireContext())
        // Registered before setGraph, because the graph's fragment destinations need a navigator
        // named "fragment".
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph_sharing)
        // Views under the screen now find this controller, so the row's tap navigates through it.
        Navigation.setViewNavController(screen.requireView(), nav)

        // RecyclerView creates no view holders until it is measured and laid out, and the lookup
        // below would return null.
        screen.binding.sharingList.measure(0, 0)
        screen.binding.sharingList.layout(0, 0, 1000, 1000)
        screen.binding.sharingList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Up to 40 rounds of 50 ms for the navigation to land on the explorer destination.
        for (i in 0 until 40) {
            ShadowLooper.idleMainLooper()
            if (nav.currentDestination?.id == R.id.sharingFileExplorerScreen) break
            Thread.sleep(50)
        }

        assertEquals(R.id.sharingFileExplorerScreen, nav.currentDestination?.id)
        // The back stack entry holds the arguments the tap passed, which the recording navigator
        // keeps as given.
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("bob", args.getString("key_sharer_subdomain"))
        // The root folder to browse comes as a FileEntity and must be marked read-only.
        val root = args.getParcelable<FileEntity>("key_root_file")!!
        assertEquals(1002, root.accountId)
        assertTrue("a shared account is browsed read-only", root.isReadOnly)
    }

    private fun shown(activity: NavDestinationContainer) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_destination_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun files(activity: NavDestinationContainer) = (shown(activity) as? BriefcaseExplorerScreen)
        ?.fileListAdapter?.adapter?.currentList.orEmpty().filterIsInstance<ExplorerItem.FileItem>().map { it.file }

    private fun settle(until: () -> Boolean) {
        // Up to 200 rounds of 50 ms; it returns silently, so callers assert afterwards.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** The sharing graph: a sharer's row lists the files the account shares, read-only; a folder there opens inside it; back returns to the sharers. */
    @Test
    fun aSharersFilesListReadOnlyAndItsFoldersOpen() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.calrizo.filetransfer.service.CalrizoFileUploadService::class.java), android.os.Binder())
        val intent = Intent(app, NavDestinationContainer::class.java).putExtras(NavContainer.navGraphArgs(R.navigation.nav_graph_sharing))
        val activity = Robolectric.buildActivity(NavDestinationContainer::class.java, intent).setup().get()
        // Waits for the single seeded sharer to be listed before tapping it.
        settle { (shown(activity) as? SharingScreen)?.accountsAdapter?.itemCount == 1 }
        val sharing = shown(activity) as SharingScreen
        sharing.binding.sharingList.measure(0, 0)
        sharing.binding.sharingList.layout(0, 0, 1000, 1000)
        sharing.binding.sharingList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { files(activity).isNotEmpty() }
        // Sorted so the comparison ignores the explorer's own ordering.
        assertEquals(listOf("Private", "Shared Plans"), files(activity).map { it.name }.sorted())
        assertTrue("a sharer's files are read-only", files(activity).all { it.isReadOnly })

        val explorer = shown(activity) as BriefcaseExplorerScreen
        // Moves the looper clock one second before the tap, so the explorer row accepts it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val list = explorer.binding!!.recyclerView
        // Measured tall enough, 1080 by 4000, that a holder exists for the row at the found index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val index = explorer.fileListAdapter.adapter!!.currentList.indexOfFirst { it is ExplorerItem.FileItem && it.file.name == "Shared Plans" }
        // The tap goes to the row's parentLayout child, whose listener opens the folder.
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.parentLayout)!!.performClick()
        settle { files(activity).map { it.name } == listOf("Plan.txt") }
        assertEquals(listOf("Plan.txt"), files(activity).map { it.name })
        // The folder opens inside the same explorer destination, not in a new one.
        assertEquals(R.id.sharingFileExplorerScreen, activity.getNavController().currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the folder must return to the same explorer instance with the sharer's root
        // listed again.
        settle { shown(activity) === explorer && files(activity).map { it.name }.containsAll(listOf("Private", "Shared Plans")) }
        assertTrue(files(activity).map { it.name }.containsAll(listOf("Private", "Shared Plans")))
        activity.onBackPressedDispatcher.onBackPressed()
        // A second back leaves the explorer; the accounts must be listed again with loading
        // finished.
        settle { (shown(activity) as? SharingScreen)?.accountsAdapter?.itemCount == 1 && (shown(activity) as SharingScreen).progressView?.visibility == View.GONE }
        assertEquals("the sharers listed again", View.GONE, (shown(activity) as SharingScreen).progressView?.visibility)
        assertEquals(listOf("bob@example.com"), (shown(activity) as SharingScreen).accountsAdapter.accounts.map { it.username })
    }

    @Test
    fun anAccountWithNothingSharedShowsTheEmptyState() {
        // This account shares nothing, so the list stays empty.
        SignedIn.`as`("bob@example.com", "bob-pass", "123456")
        val screen = showScreen()
        awaitLoaded(screen)
        assertEquals(0, screen.accountsAdapter.itemCount)
        assertEquals(View.VISIBLE, screen.binding.emptyState.visibility)
        assertTrue(
            (screen.binding.emptyState as android.widget.TextView).text
                .startsWith(screen.getString(R.string.sharing_empty_top))
        )
    }

    /** Takes the explorer's place in the graph, so the navigation's destination and arguments show. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Navigator's default navigate accepts the destination as given, so the back stack records
         * it and its arguments without any fragment being created.
         */
        override fun createDestination() = NavDestination(this)
    }
}
