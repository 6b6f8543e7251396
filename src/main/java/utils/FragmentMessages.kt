package utils

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows short messages on behalf of a fragment. */
object FragmentMessages {
    /** Shows the string [messageResId] as a toast; [duration] is a Toast length constant. */
    @JvmStatic
    fun show(fragment: Fragment, messageResId: Int, duration: Int) {
        Toast.makeText(fragment.requireContext(), messageResId, duration).show()
    }
}
