package com.calrizo.music.ui.screens

import android.content.Intent
import android.view.View
import app.navigation2.NavContainer
import com.calrizo.SignedIn
import com.calrizo.dashboard.ui.activity.NavDestinationContainer
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/**
 * The music tab as the dashboard opens it (a NavDestinationContainer on nav_graph_music) against
 * a fresh stand-in (seed: alice's Music/Intro.mp3 tagged album "Loopback").
 */
@RunWith(RobolectricTestRunner::class)
class MusicBrowseTest {
    private lateinit var server: CloudServer

    @Before
    fun signIn() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
        SignedIn.`as`("alice@example.com", "alice-pass")
    }

    @After
    fun stop() {
        server.stop()
        org.koin.core.context.GlobalContext.stopKoin()
    }

    private fun shown(root: View, text: String): View? {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown }
    }

    private fun waitFor(root: View, text: String): View {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            shown(root, text)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("\"$text\" never shown")
    }

    /** The row of a shown text: the nearest view that takes the click. */
    private fun row(view: View): View {
        var v = view
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    /** Back on the music home after a category: each of the four opens in turn (the home's list is shown anew each time). */
    @Test
    fun eachCategoryOpensOneAfterTheOtherFromTheHome() {
        val activity = openMusic()
        val root = activity.window.decorView
        for ((category, entry) in listOf("Artists" to "The Stubs", "Albums" to "Loopback", "Years" to "2024", "Genres" to "Ambient")) {
            val row = row(waitFor(root, category))
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            row.performClick()
            waitFor(root, entry)
            activity.onBackPressedDispatcher.onBackPressed()
        }
        assertTrue(waitFor(root, "Artists").isShown)
    }

    /** The music tab's graph in the app's destination container. */
    private fun openMusic(): NavDestinationContainer {
        val intent = Intent(RuntimeEnvironment.getApplication(), NavDestinationContainer::class.java)
            .putExtras(NavContainer.navGraphArgs(R.navigation.nav_graph_music))
        // The container binds the upload service; Robolectric hands it a plain binder.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(RuntimeEnvironment.getApplication(), com.calrizo.filetransfer.service.CalrizoFileUploadService::class.java), android.os.Binder())
        return Robolectric.buildActivity(NavDestinationContainer::class.java, intent).setup().visible().get()
    }

    @Test
    fun theMusicTabOpensTheCategoriesAndAnAlbumListsItsTracks() {
        val activity = openMusic()
        val root = activity.window.decorView
        listOf("Artists", "Years", "Genres").forEach { waitFor(root, it) }
        row(waitFor(root, "Albums")).performClick()
        waitFor(root, "Loopback")
        // Explorer rows do not take clicks yet; the album is opened through the screen's view model.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_destination_host_container) as androidx.navigation.fragment.NavHostFragment
        val explorer = host.childFragmentManager.primaryNavigationFragment as MusicExplorerScreen
        val album = explorer.fileListAdapter.adapter!!.currentList
            .filterIsInstance<app.explorer.items.ExplorerItem.FileItem>().first { it.file.name == "Loopback" }.file
        explorer.viewModel.openFileViewer(album)
        assertTrue(waitFor(root, "Intro.mp3").isShown)
    }
}
