package app.alerts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.explorer.BaseViewModel
import app.files.NavigationEvent

/**
 * Base fragment for the explorer screens.
 */
abstract class ExplorerBaseFragment : Fragment() {

    abstract fun getViewModel(): BaseViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to the view lifecycle, so events stop being delivered once the
        // view is destroyed and resume with a new view.
        // Each event is consumed once, so a new view does not replay it.
        getViewModel().mutableState.observe(viewLifecycleOwner) { event ->
            when (val navigation = event?.consume()) {
                is NavigationEvent.ToDirections -> findNavController().navigate(navigation.directions, navigation.options)
                is NavigationEvent.Back -> navigateBack()
                is NavigationEvent.ViewIntent -> startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(navigation.dataResId, getString(navigation.formatArgs)))))
                is NavigationEvent.ToActivity -> {
                    val intent = Intent(activity, navigation.activityClass).putExtra("key_target_data", navigation.data!!)
                    if (navigation.flags != 0) intent.flags = navigation.flags
                    if (navigation.returnToCaller) startActivityForResult(intent, navigation.requestCode) else startActivity(intent)
                }
                else -> Unit
            }
        }
        getViewModel().messageEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { message -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Navigates back from this fragment.
     */
    fun navigateBack() {
        findNavController().popBackStack()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
