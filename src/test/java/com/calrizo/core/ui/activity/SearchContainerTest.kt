package com.calrizo.core.ui.activity

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FirebaseAnalyticsTracker
import app.briefcase.files.BriefcaseUsecase
import app.briefcase.files.FileRepository
import app.convert.ListConverter
import app.explorer.items.ExplorerItem
import app.files.api.FileServiceApi
import app.files.db.BriefcasePreferences
import app.script.AppUtils
import briefcase.files.BriefcaseRepository
import briefcase.ui.adapter.ExplorerAdapter
import com.calrizo.SignedIn
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.data.local.CalrizoDatabase
import com.calrizo.core.utils.RootType
import com.calrizo.search.ui.screen.SearchExplorerScreen
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.openaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import stores.CacheStore
import stores.GenericStore
import stores.PlainStore
import stubserver.CloudServer
import java.io.File

/** Search files: the search container, opened as the explorer's search menu opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchContainerTest {

    private lateinit var server: CloudServer
    private lateinit var controller: ActivityController<SearchContainer>

    /** A fresh stand-in whose searches come in pages of two files. */
    @Before
    fun server() {
        for (port in arrayOf("proxyPort", "tlsPort", "httpPort")) System.setProperty("stubserver.$port", "0")
        val seed = JsonParser.parseString(File("stubs/stubserver/seed.json").readText()).asJsonObject
        seed.addProperty("searchPageSize", 2)
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        server = CloudServer.start(file)
        for (scheme in arrayOf("http", "https")) System.setProperty("$scheme.proxyPort", server.proxyPort.toString())
    }

    @After
    fun stop() {
        if (this::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
        GlobalContext.stopKoin()
    }

    private fun settle() {
        for (i in 0 until 30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
    }

    /**
     * The explorer's file use case comes from the explorer's Koin module; where that
     * module is not started yet it is built from the same Koin-bound parts.
     */
    private fun bindExplorerUsecaseIfMissing() {
        if (GlobalContext.get().getOrNull<FileRepository>() != null) return
        loadKoinModules(module {
            single<FileRepository> {
                val context = RuntimeEnvironment.getApplication()
                val retrofit = KoinJavaComponent.get<Retrofit>(Retrofit::class.java, AppUtils.wrapString("qualifier_network_retrofit"))
                @Suppress("UNCHECKED_CAST")
                fun <A, B> list(mapper: app.convert.TwoWayConverter<A, B>) = ListConverter(mapper) as app.convert.TwoWayListConverter<A, B>
                val repository = BriefcaseRepository(
                    retrofit.create(FileServiceApi::class.java),
                    get<CalrizoDatabase>().fileListDao(), get<Gson>(),
                    BriefcasePreferences(PreferenceManager.getDefaultSharedPreferences(context)),
                    list(CacheStore()), list(GenericStore()), CacheStore(), PlainStore(), list(PlainStore())
                )
                @Suppress("UNCHECKED_CAST")
                BriefcaseUsecase(repository, FirebaseAnalyticsTracker(get<FirebaseAnalytics>()) as app.maintenance.AnalyticsGateway<FileRepository.FileEvent>)
            }
        })
    }

    /** Signs alice in and opens the search on her briefcase root, as the explorer's search menu does. */
    private fun openSearch(): SearchContainer {
        val account = SignedIn.`as`("alice@example.com", "alice-pass").userAccount!!
        bindExplorerUsecaseIfMissing()
        val root = FileEntity().apply {
            id = account.briefcaseRootId!!
            accountId = account.accountId
            rootType = RootType.BRIEFCASE
            name = "Briefcase"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchContainer::class.java)
            .putExtras(SearchContainer.createArgs(R.navigation.nav_graph_search, root))
        // The container binds the upload service; Robolectric hands it a plain binder.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(RuntimeEnvironment.getApplication(), com.calrizo.filetransfer.service.CalrizoFileUploadService::class.java), android.os.Binder())
        controller = Robolectric.buildActivity(SearchContainer::class.java, intent).setup()
        settle()
        return controller.get()
    }

    private fun search(activity: SearchContainer, text: String) {
        activity.binding.searchBox.setText(text)
        activity.binding.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    private fun shownScreen(activity: SearchContainer) =
        (activity.supportFragmentManager.findFragmentById(R.id.search_destination_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun names(screen: SearchExplorerScreen) =
        (screen.listBinding!!.adapter as ExplorerAdapter).items.filterIsInstance<ExplorerItem.FileItem>().map { it.file.name }

    /**
     * Job: a name typed in lists the matching files page by page. The first page (two files) fits
     * the list, so the load-more listener asks for page 2 as soon as the list is laid out, and
     * appends it.
     */
    @Test
    fun typedNameListsMatchesPageByPage() {
        val activity = openSearch()
        search(activity, ".txt")
        val screen = shownScreen(activity) as SearchExplorerScreen
        assertEquals(listOf("Notes.txt", "Report.txt", "Welcome.txt"), names(screen))
        assertEquals(1, (screen.listBinding!!.adapter as ExplorerAdapter).items.count { it is ExplorerItem.HeaderItem })
        assertEquals(2, screen.viewModel().page)
        assertFalse(screen.viewModel().hasMorePages())
    }

    /** Query rules: an empty query opens no results; a query matching nothing shows the empty state. */
    @Test
    fun emptyQueryStaysAndNoMatchShowsEmptyState() {
        val activity = openSearch()
        search(activity, "")
        assertEquals(R.id.search_landing_screen, activity.getNavController().currentDestination!!.id)

        search(activity, "no-such-file")
        val screen = shownScreen(activity) as SearchExplorerScreen
        assertEquals(emptyList<String>(), names(screen))
        assertEquals(View.VISIBLE, screen.binding.emptySearchLayout.visibility)
        assertEquals(activity.getString(R.string.search_no_results),
            (screen.binding.emptySearchLayout.findViewById<android.widget.TextView>(R.id.empty_search_message))!!.text.toString())
    }

    /** Job: a folder found opens in its explorer (search_file_explorer_screen) on that folder. */
    @Test
    fun folderFoundOpensItsExplorer() {
        val activity = openSearch()
        search(activity, "Documents")
        val screen = shownScreen(activity) as SearchExplorerScreen
        assertEquals(listOf("Documents"), names(screen))
        // The row's click listener drops clicks in the first second of uptime; the host clock moves on.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        screen.binding.resultsList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.parentLayout)!!.performClick()
        settle()
        assertEquals(R.id.search_file_explorer_screen, activity.getNavController().currentDestination!!.id)
        val explorer = shownScreen(activity) as com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
        assertEquals("Documents", (explorer.requireArguments().getParcelable<FileEntity>("key_root_file"))!!.name)
    }
}
