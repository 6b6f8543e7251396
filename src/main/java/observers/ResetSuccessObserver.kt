package observers

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.files.SingleUseEvent
import com.calrizo.authentication.ui.screens.ResetSuccessView
import com.openaccess.R

/**
 * The reset success screen's "sign in" press (callback 13 of the screen): goes back to the login
 * form, dropping the reset screens above it.
 */
class ResetSuccessObserver(private val view: ResetSuccessView, private val kind: Int) : Observer<SingleUseEvent<Boolean>?> {
    override fun onChanged(value: SingleUseEvent<Boolean>?) {
        // A null or false value is ignored.
        if (value?.consume() == true) view.findNavController().popBackStack(R.id.loginView, false)
    }
}
