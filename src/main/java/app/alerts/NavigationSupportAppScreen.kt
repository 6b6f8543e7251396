package app.alerts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.branding.BrandManager
import app.branding.BrandThemer
import app.explorer.NavigationSupportAppScreenViewModel
import kotlinx.coroutines.launch

/**
 * Base of the screens whose view model is a NavigationSupportAppScreenViewModel: while the view
 * exists it carries out the view model's navigation events (NavigationStateObserver) and shows its
 * snack messages (MessageDisplayObserver).
 */
abstract class NavigationSupportAppScreen : Fragment() {

    abstract fun getNavigationViewModel(): NavigationSupportAppScreenViewModel

    /** Tints the screen's views in the brand's colours. */
    fun getBrandThemer(): BrandThemer = BrandThemer(BrandManager.getInstance(requireContext()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigationStateChange()
        observeMessageDisplayChange()
    }

    fun observeNavigationStateChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            getNavigationViewModel().uiStates.collect { NavigationStateObserver(this@NavigationSupportAppScreen, null).invoke(it, null) }
        }
    }

    fun observeMessageDisplayChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            getNavigationViewModel().events.collect { MessageDisplayObserver(this@NavigationSupportAppScreen, null).invoke(it, null) }
        }
    }
}
