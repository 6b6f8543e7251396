package app.alerts

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.m_2
import app.explorer.BaseViewModel

/**
 * Base fragment for the explorer screens.
 */
abstract class ExplorerBaseFragment : m_2() {

    abstract fun getViewModel(): BaseViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to the view lifecycle, so events stop being delivered once the
        // view is destroyed and resume with a new view.
        getViewModel().navigateBackEvent.f(viewLifecycleOwner) { navigateBack() }
        getViewModel().messageEvent.f(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Navigates back from this fragment.
     */
    fun navigateBack() {
        aa.b_2.T(this).s()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
