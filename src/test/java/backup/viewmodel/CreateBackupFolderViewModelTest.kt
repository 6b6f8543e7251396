package backup.viewmodel

import android.app.Activity
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import com.calrizo.SignedIn
import fileexplorer.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.state.UiEffect

/**
 * Set-up of mobile backup: the create-folder dialog's view model, from the app's Koin domain
 * module (BackupUsecase -> BackupRepository -> RemoteBackupDataSource), against the stand-in.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CreateBackupFolderViewModelTest {

    private lateinit var server: stubserver.CloudServer

    @Before
    fun startServer() {
        server = stubserver.CloudServer.start(java.io.File("stubs/stubserver/seed.json"))
    }

    @After
    fun stopKoin() {
        server.stop()
        GlobalContext.stopKoin()
    }

    private fun viewModel(): CreateBackupFolderViewModel {
        val state = SavedStateHandle(mapOf("request_code_from_action_class" to 168))
        return GlobalContext.get().get(CreateBackupFolderViewModel::class, null) { parametersOf(state) }
    }

    /** Sends the name as the dialog's Create button does and waits for the effect that ends it. */
    private fun create(name: String): UiEffect {
        val viewModel = viewModel()
        val effects = java.util.concurrent.CopyOnWriteArrayList<UiEffect>()
        val collector = GlobalScope.launch(Dispatchers.IO) {
            viewModel.onNavigationEffect.collect { effects.add(it.content) }
        }
        viewModel.createFolder(name)
        try {
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                effects.firstOrNull { !(it is UiEffect.ShowDialog && it.id == -5) }?.let { return it }
                Thread.sleep(100)
            }
            throw AssertionError("no result effect, only $effects")
        } finally {
            collector.cancel()
        }
    }

    /**
     * A new device name makes the device's folder in the backup folder and closes the dialog with
     * RESULT_OK and the name; the same name again finds the folder in use and asks (dialog 2).
     */
    @Test
    fun createsTheDeviceFolderAndFindsItInUseTheSecondTime() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val name = "Phone " + System.nanoTime()

        val first = create(name) as UiEffect.CloseAndReturn
        assertEquals(Activity.RESULT_OK, first.resultMap["result_code_from_action_class"])
        assertEquals(168, first.resultMap["request_code_from_action_class"])
        assertEquals(name, first.resultMap["target_data_from_action_class"])

        val second = create(name) as UiEffect.ShowDialog
        assertEquals(2, second.id)
    }

    /** Offline, Create only tells that there is no connection: no progress, no folder, no result. */
    @Test
    fun offlineCreateOnlyTellsThatThereIsNoConnection() {
        SignedIn.`as`("alice@example.com", "alice-pass")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try {
            val viewModel = viewModel()
            val shown = java.util.concurrent.CopyOnWriteArrayList<Any>()
            val collectors = listOf(viewModel.onNavigationEffect, viewModel.dialogFlow).map { flow ->
                GlobalScope.launch(Dispatchers.IO) { flow.collect { shown.add(it.content) } }
            }
            viewModel.createFolder("Phone " + System.nanoTime())
            for (i in 0 until 10) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
            collectors.forEach { it.cancel() }
            assertTrue("shown: $shown", shown.size == 1 && shown[0] is BaseView.UiMessage.Dialog)
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network)
        }
    }
}
