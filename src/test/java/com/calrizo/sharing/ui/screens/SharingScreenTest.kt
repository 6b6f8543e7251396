package com.calrizo.sharing.ui.screens

import com.calrizo.SignedIn
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/** The sharing tab against the stand-in: alice sees bob's account, bob (nothing shared) the empty state. */
@RunWith(RobolectricTestRunner::class)
class SharingScreenTest {

    @Before
    fun startServer() {
        CloudServer.start(File("stubs/stubserver/seed.json"))
    }

    @After
    fun tearDown() {
        stopKoin()
        CalrizoDatabase.instance = null
    }

    private fun showScreen(): SharingScreen {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = SharingScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /** Waits for the list's load to end: the screen hides its loading bar once the accounts arrive. */
    private fun awaitLoaded(screen: SharingScreen) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (screen.progressView?.visibility == View.GONE) break
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        assertEquals("the shared accounts never loaded", View.GONE, screen.progressView?.visibility)
    }

    @Test
    fun listsTheAccountsSharedWithTheUser() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val screen = showScreen()
        awaitLoaded(screen)
        assertEquals(listOf("bob@example.com"), screen.accountsAdapter.accounts.map { it.username })
        assertEquals(View.GONE, screen.binding.emptyState.visibility)
    }

    @Test
    fun tappingAnAccountBrowsesItsFilesInTheExplorer() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val screen = showScreen()
        awaitLoaded(screen)
        val nav = NavHostController(screen.requireContext())
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph_sharing)
        Navigation.setViewNavController(screen.requireView(), nav)

        screen.binding.sharingList.measure(0, 0)
        screen.binding.sharingList.layout(0, 0, 1000, 1000)
        screen.binding.sharingList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        for (i in 0 until 40) {
            ShadowLooper.idleMainLooper()
            if (nav.currentDestination?.id == R.id.sharingFileExplorerScreen) break
            Thread.sleep(50)
        }

        assertEquals(R.id.sharingFileExplorerScreen, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("bob", args.getString("key_sharer_subdomain"))
        val root = args.getParcelable<FileEntity>("key_root_file")!!
        assertEquals(1002, root.accountId)
        assertTrue("a shared account is browsed read-only", root.isReadOnly)
    }

    @Test
    fun anAccountWithNothingSharedShowsTheEmptyState() {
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
        override fun createDestination() = NavDestination(this)
    }
}
