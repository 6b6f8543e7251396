package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.alerts2.ErrorAlertDisplayer
import app.branding.BrandManager
import app.branding.BrandThemer
import app.files.SingleUseEvent
import app.ui.binding.GalleryBinding
import app.ui.transition.TransitionHelper
import app.viewmodel.SlideshowViewModel
import briefcase.ui.adapter.SlideshowAdapter as GalleryAdapter
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The slideshow's tiles screen under the name SlideshowStateObserver gives it. */
typealias SlideshowTilesDialog = DialogHost

/**
 * The slideshow's tiles (SlideshowTilesDialog): a full-screen dialog listing the images of the
 * folder given as slideshow_root_file in a grid (SlideshowViewModel loads them); a tapped tile
 * opens the full-screen preview at it. SlideshowStateObserver applies the view model's states,
 * SlideshowAlertObserver its messages.
 */
class DialogHost : DialogFragment() {

    val viewModel by viewModel<SlideshowViewModel>()
    lateinit var binding: GalleryBinding
    var adapter: GalleryAdapter? = null
    val brandThemer = lazy { BrandThemer(BrandManager.getInstance(requireContext())) }
    val transitionHelper = inject<TransitionHelper>()
    @JvmField val errorAlertDisplayer = inject<ErrorAlertDisplayer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_slideshow_tiles, container, false)
        binding.galleryList.layoutManager = GridLayoutManager(requireContext(), 3)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.restoreState(arguments)
        viewLifecycleOwner.lifecycleScope.launch { SlideshowStateObserver(this@DialogHost)() }
        viewModel.intentFlow.onEach { SlideshowAlertObserver(this, null).invoke(it as SingleUseEvent<*>, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.prepareAndLoadTiles()
    }

    /** Runs [block] each time the view is started, cancelled when it stops. */
    suspend fun repeatOnStarted(block: suspend CoroutineScope.() -> Unit) =
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}

/** The swipe-to-refresh container of the tiles screen, as SlideshowStateObserver names it. */
val GalleryBinding.swipeRefreshContainer get() = swipeRefresh
