/*
 * Drives the devices screen's view model against a CloudServer that is started from the seed file
 * before each test and stopped after it, with alice signed in once the server is up. Each test
 * gets DevicesViewModel from Koin and reads its list through load, which launches loadBackupSets
 * on the view model's own scope and drains actionChannel for ListData updates. The unlink and
 * delete tests call the RemoteFileSource from Koin, cast to DevicesUsecase, and then reload with
 * refresh set. The explorer test reads the navigation event that openExplorer puts on getUiStates.
 */
package devices.viewmodel

import com.calrizo.SignedIn
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.backup.BackupSet
import app.device.item.DeviceItem
import app.devices.DevicesFileExplorerDirections
import backup.ui.action.BackupActions
import briefcase.remote.RemoteFileSource
import app.branding.BrandManager
import app.result.Result
import com.openaccess.R
import fileexplorer.NavigationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.CloudServer
import java.io.File

/**
 * The devices tab's jobs through the app's own DevicesViewModel (from Koin) and the
 * RemoteFileSource the unlink/delete dialogs call, against a fresh stand-in per test (seed: alice
 * has "Pixel 7", active, and "Old Laptop", unlinked).
 */
@RunWith(RobolectricTestRunner::class)
class DevicesViewModelTest {
    private lateinit var server: CloudServer

    @Before
    fun signIn() {
        server = CloudServer.start(File("stubs/stubserver/seed.json"))
        SignedIn.`as`("alice@example.com", "alice-pass")
    }

    @After
    fun stop() {
        server.stop()
        // Stops Koin's global context, so the next test resolves its view model and source from a
        // new context rather than from this test's instances.
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /**
     * Hands an empty SavedStateHandle to the view model's Koin definition as its parameter.
     */
    private fun viewModel(): DevicesViewModel =
        KoinJavaComponent.get(DevicesViewModel::class.java, null) { parametersOf(SavedStateHandle()) }

    /** Loads as the screen does and returns the list the view model hands the adapter. */
    private fun load(vm: DevicesViewModel, refresh: Boolean): List<DeviceItem> {
        val job = vm.viewModelScope.launch { vm.loadBackupSets(refresh) }
        var items: List<DeviceItem>? = null
        // Polls for at most 200 rounds with a 50 ms sleep each, about 10 s in all. Each round runs
        // the tasks queued on the main looper and then empties actionChannel without suspending.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            while (true) {
                // tryReceive fails on an empty channel, so getOrNull yields null and the inner
                // loop ends. A consume() that returns null ends it the same way.
                val update = vm.actionChannel.tryReceive().getOrNull()?.consume() ?: break
                if (update is BackupActions.RecyclerUpdate.ListData) items = update.items
            }
            // Waits for the job to finish as well as for a list, so the list kept is the last one
            // the load sent.
            if (job.isCompleted && items != null) break
            Thread.sleep(50)
        }
        return items ?: throw AssertionError("no list reached the adapter")
    }

    /**
     * Every item that is not a FileItem shows as "|", which lets the assertions check where such
     * an entry sits.
     */
    private fun names(items: List<DeviceItem>) =
        items.map { if (it is DeviceItem.FileItem) it.item.name else "|" }

    /**
     * Throws NoSuchElementException when no file item has that name.
     */
    private fun set(items: List<DeviceItem>, name: String) =
        items.filterIsInstance<DeviceItem.FileItem>().first { it.item.name == name }.item

    private fun domain() = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain

    @Test
    fun unlinkingADeviceMovesItBehindTheSeparator() {
        val vm = viewModel()
        val pixel = set(load(vm, false), "Pixel 7")
        val source = KoinJavaComponent.get<RemoteFileSource>(RemoteFileSource::class.java)
        // Runs the call on Dispatchers.IO and blocks the test until it returns. The cast assumes
        // the RemoteFileSource bound in Koin is also a DevicesUsecase.
        val result = runBlocking { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (source as usecase.DevicesUsecase).fetchLinkUrl(domain(), pixel.clientUniqueId) } }
        assertTrue("unlink failed: $result", result is Result.Success<*>)
        // Sorting makes this check ignore order: the refreshed list must hold exactly "|", "Old
        // Laptop" and "Pixel 7". The next line then checks the order, requiring "|" to come first.
        assertEquals(listOf("|", "Old Laptop", "Pixel 7").sorted(), names(load(vm, true)).sorted())
        assertEquals("|", names(load(vm, true)).first())
    }

    @Test
    fun deletingABackupDropsTheDeviceFromTheList() {
        val vm = viewModel()
        val laptop = set(load(vm, false), "Old Laptop")
        val source = KoinJavaComponent.get<RemoteFileSource>(RemoteFileSource::class.java)
        val result = runBlocking { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (source as usecase.DevicesUsecase).fetchLinkStatus(domain(), laptop.clientUniqueId) } }
        assertTrue("delete failed: $result", result is Result.Success<*>)
        // After fetchLinkStatus on "Old Laptop", the refreshed list is just ["Pixel 7"], with no
        // "|" entry left.
        assertEquals(listOf("Pixel 7"), names(load(vm, true)))
    }

    @Test
    fun browsingADeviceOpensTheExplorerOnItsBackupFolder() {
        val vm = viewModel()
        val pixel = set(load(vm, false), "Pixel 7")
        vm.openExplorer(pixel)
        // Runs the main-looper work that openExplorer queued before the event is read.
        ShadowLooper.idleMainLooper()
        val event = runBlocking { vm.getUiStates().first() }.consume() as NavigationViewModel.NavEvent.NavigateDirections
        val action = event.direction as DevicesFileExplorerDirections.ActionDevicesExplorerScreenToDevicesFileExplorerScreen
        assertEquals(R.id.action_devices_explorer_screen_to_devices_file_explorer_screen, action.actionId)
        assertEquals(pixel.fileId, action.keyRootFile.id)
        assertEquals("Pixel 7", action.keyRootFile.name)
        assertTrue("the explorer asks FileServiceApi with Backup=true", action.keyRootFile.isBackup)
    }
}
