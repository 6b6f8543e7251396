/*
 * Shows a swipeable pager of file detail screens and connects it to a FileViewModel. In onCreate
 * the window transitions are set before the layout, and then observers are attached. A DataLoad
 * event shows a single page and locks swiping while loading. A StartViewPager event installs the
 * full file list at the chosen position. Errors from two flows open alert dialogs, and the view
 * model is restored from the intent extras last. Page changes go back to the view model through
 * pageChangeListener, and the current page is saved when state is saved.
 */
package com.calrizo.briefcase.ui.activity

import app.alerts2.ErrorAlertDisplayer
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.UploadServiceActivity
import app.ui.binding.MainBinding
import app.branding.BrandManager
import app.cast.CastManager
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import app.briefcase.navigation.FileDetailsScreen
import app.explorer2.ExplorerBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import app.viewmodel.FileViewModel
import app.explorer3.ViewEvent
import app.explorer3.ViewerEvent
import app.explorer3.FileLoadError
import app.files.SingleUseEvent
import app.ui.state.ErrorEffect
import com.calrizo.core.ui.custom.MessageBox

class FileDetailsContainer : UploadServiceActivity() {

    val viewModel by viewModel<FileViewModel>()
    private val explorerBottomSheetLazy = inject<ExplorerBottomSheet>()
    private val mdServiceLazy = inject<ErrorAlertDisplayer>()

    lateinit var binding: MainBinding
    lateinit var pagerAdapter: FileDetailsPagerAdapter

    /**
     * Keeps viewModel.selectedIndex equal to the page on screen. It is registered when the full
     * pager starts and removed in onDestroy.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedIndex = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())

        window.setSharedElementsUseOverlay(false)
        MaterialContainerTransform().apply {
            addTarget(R.id.filePreview)
            // The transform's duration in milliseconds is set to the bottom sheet's peekHeight
            // value.
            duration = explorerBottomSheetLazy.value.peekHeight.toLong()
        }.also {
            window.sharedElementEnterTransition = it
        }

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.file_details_container)

        // Single-file mode: a one-page adapter whose page file and root file are the same entity.
        // It shows the opened file while the folder loads; swiping is off until loading ends.
        viewModel.dialogLiveData.observe(this) { event ->
            val load = event.consume() as? ViewEvent.DataLoad ?: return@observe
            val file = viewModel.metaFile
            if (load.isLoading && file != null) {
                pagerAdapter = FileDetailsPagerAdapter(this, listOf(file), file)
                findViewById<ViewPager2>(R.id.viewPager)!!.adapter = pagerAdapter
            }
            findViewById<ViewPager2>(R.id.viewPager)!!.isUserInputEnabled = !load.isLoading
        }
        viewModel.stateLiveData.observe(this) { event ->
            val start = event.consume() as? ViewerEvent.StartViewPager ?: return@observe
            val files = start.files
            // When no root is given, the file at the start position serves as the root for every
            // page.
            val rootFile = start.rootFile ?: files[start.currentPosition]
            pagerAdapter = FileDetailsPagerAdapter(this, files, rootFile)
            findViewById<ViewPager2>(R.id.viewPager)!!.apply {
                adapter = pagerAdapter
                // Jumps straight to the start page without a scroll animation.
                setCurrentItem(start.currentPosition, false)
                registerOnPageChangeCallback(pageChangeListener)
            }
        }
        // Each event is consumed once, and a value that is not a SingleUseEvent makes the cast
        // throw. Other effects are ignored.
        viewModel.uiFlow.onEach { error ->
            when (val effect = (error as SingleUseEvent<*>).consume()) {
                is ErrorEffect.ShowError -> mdServiceLazy.value.showError(supportFragmentManager, effect.error)
                is ErrorEffect.ShowLegacyError -> mdServiceLazy.value.showUnknownError(supportFragmentManager)
            }
        }.launchIn(lifecycleScope)
        viewModel.eventFlow.onEach { alert ->
            val loadError = (alert as SingleUseEvent<*>).consume()
            if (loadError is FileLoadError.UnableToLoadFiles) {
                // Only UnableToLoadFiles is shown, and other consumed values are dropped.
                MessageBox.newInstance(loadError.titleId, loadError.messageId).show(supportFragmentManager, "Message Box")
            }
        }.launchIn(lifecycleScope)

        // Called for its side effect; the returned instance is not kept.
        CastManager.getInstance(this)

        window.apply {
            // The system bars draw their own background only with this flag set and translucent
            // status cleared, which lets statusBarColor take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = BrandManager.getInstance(this@FileDetailsContainer).brandInfo.statusBarColor
        }

        // Runs after all observers are attached, so any events that restoring triggers reach them.
        viewModel.restoreFromBundle(intent?.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ViewPager2>(R.id.viewPager)!!.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first press acts, and held-key repeats go straight to super.
        if (KeyEvent.KEYCODE_BACK == keyCode && event?.repeatCount == 0) {
            onBackPressed()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called. Instead the activity finishes 100 ms later in
        // lifecycleScope, so the coroutine is cancelled if the activity is destroyed first.
        setResult(Activity.RESULT_OK, intent)
        lifecycleScope.launch {
            delay(100L)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current page index in the view model's saved state before super saves the
        // bundle.
        viewModel.savedStateHandle.set("key_current_item_position", findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        super.onSaveInstanceState(outState)
    }

    inner class FileDetailsPagerAdapter(
        fa: FragmentActivity,
        val files: List<FileEntity>,
        val rootFile: FileEntity
    ) : FragmentStateAdapter(fa) {
        /**
         * Must use the same id formula as getItemId so FragmentStateAdapter can tell which saved
         * fragments still belong to the list.
         */
        override fun containsItem(itemId: Long): Boolean {
            return files.any { (it.id + it.name).hashCode().toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val file = files[position]
            return FileDetailsScreen().apply {
                // Every page gets the same root file, plus its own file as metadata.
                arguments = bundleOf(
                    "com.calrizo.CalrizoIntent.EXTRA_FILE" to rootFile,
                    "com.calrizo.CalrizoIntent.EXTRA_META" to file
                )
                exitTransition = MaterialElevationScale(false).apply { duration = 400 }
                reenterTransition = MaterialElevationScale(true).apply { duration = 400 }
            }
        }

        override fun getItemCount(): Int = files.size

        override fun getItemId(position: Int): Long {
            // Example: id "7" and name "a.pdf" give "7a.pdf".hashCode() widened to Long. Files
            // with the same joined string share an id.
            return (files[position].id + files[position].name).hashCode().toLong()
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

}
