/*
 * Routes ten framework and library callback interfaces through one class. Each instance pairs a
 * target object with an integer kind, and each interface method casts target to the type it
 * expects before acting on it. The methods convert, create, onFragmentResult, onRefresh, onEvent
 * and apply ignore kind. The methods execute, then, onActivityResult, onChanged and
 * onNavigationItemSelected switch on kind, and any unlisted value falls into their else branch.
 * The only state is these two constructor values, so the caller must pair a kind and target that
 * match the interface it registers the instance for; a mismatch surfaces as a cast failure when
 * the callback fires.
 */
package app.ui.callbacks

import analytics.AnalyticsProxy
import android.database.sqlite.SQLiteOpenHelper
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import recyclerview.animation.ScaleInAnimationAdapter
import auth.AuthSuccessJob
import auth.AuthViewModel
import login.LoginResult
import com.google.android.material.navigation.NavigationView
import com.calrizo.authentication.ui.screens.FChallengeScreen
import com.calrizo.authentication.ui.screens.ResetPasswordView
import com.calrizo.authentication.ui.screens.SplashScreen
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.ui.activity.FileDetailsContainer
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer
import com.calrizo.briefcase.ui.custom.TakePhotoManager
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.communication.RequestExecutor
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity
import com.calrizo.filetransfer.ui.activity.ExternalUploadHandler
import com.calrizo.filetransfer.ui.screens.UploadManager
import com.calrizo.objects.File
import com.calrizo.search.ui.screen.SearchExplorerScreen
import com.calrizo.sharing.ui.screens.SharingScreen
import com.openaccess.R
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import events.EventListener
import explorer.ExplorerResultTask
import app.util.FormatUtils
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import briefcase.ui.adapter.ExplorerAdapter
import listing.RefreshableListScreen
import com.google.firebase.crashlytics.internal.Logger
import app.result.Result
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import org.json.JSONObject
import permissions.RequestCode
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.WallTimeClock
import app.preview.observers.FullScreenDisplayCollector
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.alerts.ExplorerScreen
import screens.TitledScreen
import search.explorer.ui.LoadMoreScrollListener
import app.ui.state2.LoadingState
import app.authflow.UiTaskRunnable
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import ui.pager.StackPageTransformer
import app.files.SingleUseEvent
import app.alerts.ExplorerBaseFragment
import app.authflow.BaseFragment
import app.filetransfer.viewmodel.UploadManagerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import utils.FragmentMessages
import app.explorer3.ViewerEvent
import java.io.Serializable

/**
 * Shared implementation of many single-method callbacks; [kind] selects which callback body runs
 * and [target] is the object the callback acts on.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    SupportSQLiteOpenHelper.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    EventListener,
    Continuation<Any?, Any?>,
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    FragmentResultListener,
    RequestExecutor.JsonConverter<Any>,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Takes an open SQLiteDatabase as its argument. It first deletes every row of
     * log_event_dropped, then writes the current wall-clock time in milliseconds into
     * last_metrics_upload_ms of global_log_event_state. Both statements run in that order and the
     * method always returns null.
     */
    fun apply(o2: Any?): Any? {
        val store: SQLiteEventStore = target as SQLiteEventStore
        val database: SQLiteDatabase = o2 as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + WallTimeClock().time).execute()
        return null
    }

    /** Builds a child [File] of the parent folder held in [target] from one JSON entry. */
    override fun convert(`object`: JSONObject): Any {
        // The keys ID, Type, Name, Uploaded, RowVersion, CreationDate and LastModifiedDate are
        // read with get calls, which throw JSONException when a key is missing or has the wrong
        // type, so one malformed entry aborts the conversion. The other keys are guarded by has()
        // and leave the File's own defaults in place when absent.
        val parent = target as File
        val file = File()
        file.setId(`object`.getString("ID"))
        file.setType(`object`.getInt("Type"))
        file.setName(`object`.getString("Name"))
        file.setIsUploaded(`object`.getBoolean("Uploaded"))
        file.setRowVersion(`object`.getString("RowVersion"))
        file.setCreatedDate(FormatUtils.parseDate(`object`.getString("CreationDate")))
        file.setLastModifiedDate(FormatUtils.parseDate(`object`.getString("LastModifiedDate")))
        // ReadOnly is read here only when the new file's own root type is 3 and the key is
        // present. When the parent's root type is 3, the block further down assigns read-only
        // again and overrides this value.
        if (file.getRootType() == 3 && `object`.has("ReadOnly")) {
            file.setReadOnly(`object`.getBoolean("ReadOnly"))
        }
        if (`object`.has("Backup")) {
            file.setBackup(`object`.getBoolean("Backup"))
        }
        // Maps the sharing text to a code: "Private" gives 1, "Public" gives 2 and any other text
        // gives 0.
        val shared: String? = `object`.optString("Shared")
        if (shared != null) {
            if (shared == "Private") {
                file.setShared(1)
            } else if (shared == "Public") {
                file.setShared(2)
            } else {
                file.setShared(0)
            }
        }
        if (`object`.has("VersionNumber")) {
            file.setVersionNumber(`object`.getInt("VersionNumber"))
        }
        if (`object`.has("VersionN")) {
            file.setVersionCount(`object`.getInt("VersionN"))
        }
        // Size is read only for entries whose type is 1; for any other type a Size key is ignored.
        if (file.getType() == 1 && `object`.has("Size")) {
            file.setSize(`object`.getLong("Size"))
        }
        if (`object`.has("IsMacClient")) {
            file.setIsMacClient(`object`.getBoolean("IsMacClient"))
        }
        // The parent link is set here, but the read-only inheritance below reads only the parent's
        // own fields.
        file.setParentFile(parent)
        // Under a parent of root type 3, a parent with no parent id makes ReadOnly mandatory, and
        // it is read without a has() guard, so its absence throws. A parent with a parent id
        // passes its own flag down instead. Example: a parent of root type 3 with a parent id set
        // and isReadOnly() true gives a read-only child whatever the JSON says.
        if (parent.getRootType() == 3) {
            if (parent.getParentId() == null) {
                file.setReadOnly(`object`.getBoolean("ReadOnly"))
            } else {
                file.setReadOnly(parent.isReadOnly())
            }
        }
        return file
    }

    /**
     * Kind 17 passes the camera result to the photo manager under the CAMERA request code. Kind 23
     * calls showUploadPicker only when the result code is RESULT_OK (-1). Every other kind treats
     * the result as a document pick for the upload screen.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            17 -> {
                val manager = target as TakePhotoManager
                val activityResult = result as ActivityResult
                manager.onResult(RequestCode.CAMERA.code, activityResult.resultCode, activityResult.data)
            }
            23 -> {
                val handler = target as ExternalUploadHandler
                val activityResult = result as ActivityResult
                if (-1 == activityResult.resultCode) {
                    handler.viewModel.showUploadPicker()
                }
            }
            else -> {
                val manager = target as UploadManager
                val activityResult = result as ActivityResult
                // On RESULT_OK the picked URIs receive persistable permission and are uploaded.
                // Any other result code, such as a cancelled picker, navigates up from the upload
                // screen.
                if (-1 == activityResult.resultCode) {
                    val intent: Intent? = activityResult.data
                    // The default of 1 applies when no intent came back. Otherwise only the lowest
                    // flag bit of the returned intent is kept, the bit equal to
                    // FLAG_GRANT_READ_URI_PERMISSION. Example: flags 3 give 1 and flags 2 give 0.
                    var permissionFlags = 1
                    if (intent != null) {
                        permissionFlags = 1 and intent.flags
                    }
                    // A single pick arrives as intent.data and is wrapped in a one-item ClipData
                    // with a wildcard MIME type, so single and multiple picks reach uploadClip in
                    // the same form.
                    val uri: Uri? = intent?.data
                    val clipData: ClipData?
                    if (uri != null) {
                        (manager.requireContext() as Context).contentResolver.takePersistableUriPermission(uri, permissionFlags)
                        clipData = ClipData(ClipDescription(null, arrayOf("*/*")), ClipData.Item(uri))
                    } else {
                        // Multiple picks arrive as clipData with no data URI. Each item receives
                        // its persistable permission before the whole clip is uploaded unchanged.
                        if (intent != null) {
                            val pickedClips = intent.clipData
                            if (pickedClips != null) {
                                val itemCount = pickedClips.itemCount
                                for (i in 0 until itemCount) {
                                    val itemUri = pickedClips.getItemAt(i).uri
                                    (manager.requireContext() as Context).contentResolver.takePersistableUriPermission(itemUri, permissionFlags)
                                }
                            }
                        }
                        clipData = intent?.clipData
                    }
                    // Nothing is uploaded when the picker returned neither a data URI nor a clip.
                    if (clipData != null) {
                        manager.getViewModel<UploadManagerViewModel>().uploadClip(clipData)
                    }
                } else {
                    manager.findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Reads an ExplorerMenu from the result bundle; a missing value or a value of another type
     * skips menu preparation. The menu is prepared against the items of the ExplorerAdapter
     * wrapped by the animated adapter, or against null when that adapter is absent or of another
     * type.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val screen = target as BriefcaseExplorerScreen
        val serializable: Serializable? = bundle.getSerializable("target_result_map_from_action_class")
        val menu: ExplorerMenu? = serializable as? ExplorerMenu
        if (menu != null) {
            val viewModel = screen.viewModel
            val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = screen.animatedAdapter?.wrapped
            val explorerAdapter = adapter as? ExplorerAdapter
            viewModel.prepareMenu(menu, explorerAdapter?.items)
        }
        // ExplorerResultTask is launched in every case, even when no menu was found. It runs in
        // the view lifecycle scope, so it is cancelled when the fragment's view is destroyed.
        val viewLifecycleOwner: LifecycleOwner = screen.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch(block = ExplorerResultTask(screen, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onRefresh() {
        val screen = target as RefreshableListScreen
        screen.viewModel.refresh()
    }

    /**
     * Kind 3 returns the helper's writable database, which SQLiteOpenHelper creates or upgrades on
     * first access, as the critical section's result. Any other kind calls ensureContextsScheduled
     * on the work initializer and returns null.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                return (target as SQLiteOpenHelper).writableDatabase
            }
            else -> {
                val rescheduler = target as WorkInitializer
                rescheduler.ensureContextsScheduled()
                return null
            }
        }
    }

    /**
     * Kind 8 returns a Boolean that is true only if the Crashlytics report task succeeded, and it
     * deletes the report file on success. Any other kind copies the task's outcome into a
     * TaskCompletionSource and returns null, so the source's task ends with the same result or
     * exception.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            8 -> {
                val sent: Boolean
                if (task.isSuccessful) {
                    val report = task.result as CrashlyticsReportWithSessionId
                    val logger = Logger.getLogger()
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                    val reportFile: java.io.File = report.reportFile
                    // A failed delete is only logged as a warning; the report still counts as sent
                    // because the task succeeded.
                    if (reportFile.delete()) {
                        logger.d("Deleted report file: " + reportFile.path)
                    } else {
                        logger.w("Crashlytics could not delete report file: " + reportFile.path)
                    }
                    sent = true
                } else {
                    Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    sent = false
                }
                return sent
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else {
                    // Requires an unsuccessful task to carry an exception, since the value is
                    // asserted non-null before it is passed on.
                    source.setException(task.exception!!)
                }
                return null
            }
        }
    }

    /**
     * Builds an open helper whose database lives in the no-backup directory of the Context held in
     * target. It copies only the name and callback from the incoming configuration and enables
     * data loss on recovery. A missing callback, or a null or empty name, throws
     * IllegalArgumentException before any helper is created.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context: Context = target as Context
        val name: String? = configuration.name
        val callback: SupportSQLiteOpenHelper.Callback? = configuration.callback
        val factory = FrameworkSQLiteOpenHelperFactory()
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (TextUtils.isEmpty(name)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // Any other settings of the incoming configuration are not carried into this rebuilt one.
        return factory.create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(callback)
                .noBackupDirectory(true)
                .allowDataLossOnRecovery(true)
                .build()
        )
    }

    /**
     * Each kind observes a value of a different type. Every kind except 13 expects a
     * SingleUseEvent and acts only on the payload that consume() returns, doing nothing when it is
     * null. Kinds 11, 14, 15, 21, 25 and the else branch cast the value without a null check, so
     * they need a non-null event.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only Success and ErrorInfo results close the challenge screen; any other Result
            // subtype leaves it open.
            10 -> {
                val screen: ExplorerBaseFragment = target as FChallengeScreen
                val event = value as SingleUseEvent<*>?
                if (event != null) {
                    val state = event.consume() as Result<*>?
                    if (state != null && (state is Result.Success<*> || state is Result.ErrorInfo)) {
                        screen.navigateBack()
                    }
                }
            }
            11 -> {
                val screen: BaseFragment = target as ResetPasswordView
                val event = value as SingleUseEvent<*>
                // Any non-null payload closes the reset screen, whatever its result type.
                if ((event.consume() as Result<*>?) != null) {
                    screen.navigateBack()
                }
            }
            12 -> {
                val screen: Fragment = target as SplashScreen
                val event = value as SingleUseEvent<*>?
                if (event != null) {
                    val message = event.consume() as String?
                    if (message != null) {
                        // The message goes to UiTaskRunnable after a 500 ms delay on the main
                        // looper. It is dropped when the fragment has no activity at the moment
                        // the event is observed.
                        val activity: FragmentActivity? = screen.activity
                        if (activity != null) {
                            Handler(Looper.getMainLooper()).postDelayed(UiTaskRunnable(screen, activity, message, 0), 500L)
                        }
                    }
                }
            }
            13 -> {
                // An Authorized result continues in a coroutine in the view model's scope. A
                // Completed result is published with setValue, which LiveData allows only on the
                // main thread, before onCompleted and then resetState run. A Failed result calls
                // onFailed first and then posts the event asynchronously with postValue. A null or
                // any other result does nothing.
                val viewModel = target as AuthViewModel
                val result = value as LoginResult?
                if (result is LoginResult.Authorized) {
                    viewModel.viewModelScope.launch(block = AuthSuccessJob(viewModel, result, null) as suspend CoroutineScope.() -> Unit)
                } else if (result is LoginResult.Completed) {
                    viewModel.authEvents.setValue(SingleUseEvent(result))
                    viewModel.onCompleted(result)
                    viewModel.resetState()
                } else if (result is LoginResult.Failed) {
                    viewModel.onFailed(result)
                    viewModel.authEvents.postValue(SingleUseEvent(result))
                }
            }
            14 -> {
                val container = target as FileDetailsContainer
                val event = value as SingleUseEvent<*>
                // An Update event re-registers the page change listener on the pager. A
                // StartViewPager event builds the pager only when the event carries a root file.
                val viewerEvent = event.consume() as ViewerEvent?
                if (viewerEvent != null) {
                    if (viewerEvent is ViewerEvent.Update) {
                        // The findViewById result is asserted non-null, so the container's layout
                        // must contain R.id.viewPager.
                        container.findViewById<ViewPager2>(R.id.viewPager)!!.registerOnPageChangeCallback(container.pageChangeListener)
                    } else if (viewerEvent is ViewerEvent.StartViewPager) {
                        val rootFile: FileEntity? = viewerEvent.rootFile
                        // Without a root file no adapter is built, yet onHideDetails below still
                        // runs.
                        if (rootFile != null) {
                            container.pagerAdapter = container.FileDetailsPagerAdapter(container, viewerEvent.files, rootFile)
                            container.binding.pager.setPageTransformer(StackPageTransformer())
                            val viewPager2 = container.binding.pager
                            viewPager2.setAdapter(container.pagerAdapter)
                            val viewPager = container.binding.pager
                            // Doubles an internal RecyclerView value via reflection to make paging less drag-sensitive
                            try {
                                // The first child of the pager is taken as its inner RecyclerView.
                                // A cast failure or a missing child lands in the catch block,
                                // which only logs.
                                val recyclerView = viewPager.getChildAt(0) as RecyclerView
                                // The paging touch slop is twice the default touch slop.
                                recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
                            } catch (e: Exception) {
                                Log.i("Briefcase", "Can't reduce drag sensitivity")
                            }
                            // Jumps to the requested page without a smooth scroll, after the
                            // adapter has been set.
                            container.binding.pager.setCurrentItem(viewerEvent.currentPosition, false)
                        }
                        container.viewModel.onHideDetails()
                    }
                }
            }
            15 -> {
                val container = target as FullScreenPreviewContainer
                val event = value as SingleUseEvent<*>
                val data = event.consume() as ViewerEvent?
                if (data != null) {
                    // Follows the same flow as kind 14 but without a root-file check. Once the
                    // adapter is set, FullScreenDisplayCollector is launched with the event in the
                    // activity's lifecycle scope, which cancels it when the activity is destroyed.
                    if (data is ViewerEvent.Update) {
                        container.binding.viewPager.registerOnPageChangeCallback(container.pageChangeListener)
                    } else if (data is ViewerEvent.StartViewPager) {
                        container.pagerAdapter = container.FilePreviewAdapter(container, data.files)
                        container.binding.viewPager.setPageTransformer(StackPageTransformer())
                        val viewPager3 = container.binding.viewPager
                        viewPager3.setAdapter(container.pagerAdapter)
                        container.lifecycleScope.launch(block = FullScreenDisplayCollector(container, data, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            20 -> {
                val screen = target as ExplorerScreen
                val event = value as SingleUseEvent<*>?
                if (event != null) {
                    // An Int payload is passed to FragmentMessages.show together with the screen
                    // and 0; a null payload shows nothing.
                    val fileId = event.consume() as Int?
                    if (fileId != null) {
                        FragmentMessages.show(screen, fileId.toInt(), 0)
                    }
                }
            }
            21 -> {
                val screen: Fragment = target as TitledScreen
                val event = value as SingleUseEvent<*>
                val title = event.consume() as String?
                if (title != null) {
                    // requireActivity throws if the screen is not attached, and the cast needs an
                    // AppCompatActivity host. When there is no support action bar, the title is
                    // silently skipped.
                    val actionBar = (screen.requireActivity() as AppCompatActivity).supportActionBar
                    if (actionBar != null) {
                        actionBar.setTitle(title)
                    }
                }
            }
            25 -> {
                val screen = target as SearchExplorerScreen
                val event = value as SingleUseEvent<*>
                val viewState = event.consume() as LoadingState?
                if (viewState != null && viewState is LoadingState.Initial) {
                    screen.animatedAdapter = ScaleInAnimationAdapter(ExplorerAdapter(screen.itemHandler), 1.0f)
                    screen.binding.resultsList.addOnScrollListener(LoadMoreScrollListener(screen))
                }
            }
            else -> {
                val screen = target as SharingScreen
                val event = value as SingleUseEvent<*>
                val shouldShowProgress = event.consume() as Boolean?
                if (shouldShowProgress != null && shouldShowProgress) {
                    val sharingLayoutBinding = screen.binding
                    screen.progressView = sharingLayoutBinding.progressBar
                    screen.showProgress()
                }
            }
        }
    }

    /**
     * Kind 0 navigates the NavController to the destination whose id equals the menu item id. Any
     * other kind switches the dashboard tab instead.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val navController = target as NavController
                val builder = NavOptions.Builder()
                // Single top prevents a second copy of a destination already on top of the stack,
                // and restoreState brings back state saved by an earlier popUpTo with saveState.
                builder.setLaunchSingleTop(true)
                builder.setRestoreState(true)
                // Both the current destination and its parent graph are asserted non-null, and the
                // item id is looked up in that parent graph only to choose the animations.
                val currentDestination = navController.currentDestination!!
                val parent = currentDestination.parent!!
                // Activity destinations take animations from R.anim, while all other destinations
                // take animators from R.animator.
                if (parent.findNode(item.itemId) is ActivityNavigator.Destination) {
                    builder.setEnterAnim(R.anim.nav_default_enter_anim)
                    builder.setExitAnim(R.anim.nav_default_exit_anim)
                    builder.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    builder.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                } else {
                    builder.setEnterAnim(R.animator.nav_default_enter_anim)
                    builder.setExitAnim(R.animator.nav_default_exit_anim)
                    builder.setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                    builder.setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                }
                // Items without secondary-category order bits pop back to the graph's start destination
                val orderCategory = item.order and 0x30000
                // handled stays false unless navigate completes and the check below succeeds.
                var handled = false
                if (orderCategory == 0) {
                    // Pops back to the start destination without removing it and saves the state
                    // of the popped destinations, so repeated item switches keep one back stack
                    // rooted at the start.
                    builder.setPopUpTo(navController.graph.findStartDestination().id, false, true)
                }
                val navOptions = builder.build()
                // An IllegalArgumentException from navigate, such as for an id the graph does not
                // know, is swallowed, so the item reports false. Success is confirmed only when
                // the new current destination or one of its parent graphs has the item's id.
                try {
                    navController.navigate(item.itemId, null, navOptions)
                    val destination = navController.currentDestination
                    handled = destination != null && destination.hierarchy.any { it.id == item.itemId }
                } catch (e: IllegalArgumentException) {
                }
                return handled
            }
            else -> {
                // Closes the drawers before selecting the tab, and always reports the item as
                // handled.
                val activity = target as HomeDashboardActivity
                activity.binding.drawerLayout.closeDrawers()
                activity.dashboardViewModel.selectTab(item.itemId)
                return true
            }
        }
    }

    /**
     * Forwards the event bundle unchanged to the listener held by the AnalyticsProxy in target.
     */
    override fun onEvent(bundle: Bundle) {
        (target as AnalyticsProxy).listener.onEvent(bundle)
    }
}
