/*
 * Base fragment that slides its view during open and close transitions and releases a held
 * disposable when the options menu is destroyed.
 */
package ui.fragment

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.openaccess.R

abstract class BaseFragment : Fragment() {

    companion object {
        protected const val ANIM_NONE = 0
    }

    var disposable: k.a_2? = null

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Open slides in from the right and out to the left, and close does the reverse. Any other
        // transit maps to ANIM_NONE, which makes the method return null and ignores nextAnim.
        val animType = when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    R.anim.slide_in_right
                } else {
                    R.anim.slide_out_left
                }
            }
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    R.anim.slide_in_left
                } else {
                    R.anim.slide_out_right
                }
            }
            else -> ANIM_NONE
        }

        var animation: Animation? = null
        if (animType > ANIM_NONE) {
            animation = AnimationUtils.loadAnimation(activity, animType)
        }
        return animation
    }

    final override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Runs on every options-menu teardown. Clearing the field afterwards stops a later
        // teardown from calling c() on the same object again.
        disposable?.c()
        disposable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
