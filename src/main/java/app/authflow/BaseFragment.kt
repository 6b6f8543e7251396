package app.authflow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.branding.BrandManager
import app.branding.BrandThemer
import app.explorer.BaseViewModel
import app.files.NavigationEvent
import com.openaccess.R

/**
 * Base of the sign-in screens: carries out the navigation events of the screen's view model while
 * this screen is the current destination, and navigates back on request.
 */
abstract class BaseFragment : Fragment() {

    /**
     * The navigation destination id of this screen.
     */
    abstract fun viewId(): Int

    abstract fun baseViewModel(): BaseViewModel

    /**
     * Tints the screen's controls in the brand's colours.
     */
    val brandThemer: BrandThemer by lazy { BrandThemer(BrandManager.getInstance(requireContext())) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseViewModel().mutableState.observe(viewLifecycleOwner) { event ->
            val navController = findNavController()
            // The loading dialog over this screen closes when the request's outcome moves the screen on.
            if (navController.currentDestination?.id == R.id.loadingScreen && navController.previousBackStackEntry?.destination?.id == viewId()) navController.popBackStack()
            // An event that arrives after this screen has left the top of the back stack is left
            // for the screen that is current.
            if (navController.currentDestination?.id != viewId()) return@observe
            when (val navigation = event?.consume()) {
                is NavigationEvent.ToDirections -> navController.navigate(navigation.directions, navigation.options)
                is NavigationEvent.Back -> navigateBack()
                else -> Unit
            }
        }
    }

    /**
     * Navigates back from this screen.
     */
    fun navigateBack() {
        findNavController().popBackStack()
    }
}
