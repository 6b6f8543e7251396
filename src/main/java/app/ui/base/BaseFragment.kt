/*
 * Base fragment that gives subclasses the injected BrandManager and AccountEssentials, and
 * navigates to the subclass's root screen whenever its view is created.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.sync.AccountEssentials
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.branding.BrandManager
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    protected val account by inject<BrandManager>()
    protected val preferences by inject<AccountEssentials>()


    /**
     * Final, so subclasses cannot supply their own view here; navigate runs on each view creation
     * and needs a NavController for this fragment, otherwise findNavController throws
     * IllegalStateException.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(findNavController()) {
            navigate(getRootScreen())
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    val accountPreferences
        get() = preferences

    val accountManager
        get() = account

    abstract fun getRootScreen(): NavDirections

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
