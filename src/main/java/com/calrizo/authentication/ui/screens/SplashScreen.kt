/*
 * Splash fragment that starts a shimmer, hides the host action bar, then either restores the
 * signed-in account or sends the user to login. Both outcomes go through a SplashViewModel shared
 * with the host activity. onLiveEvent turns each unconsumed ToDirections event into a
 * NavController call. The logo is tinted in onViewCreated, which runs before onActivityCreated
 * makes the startup check.
 */
package com.calrizo.authentication.ui.screens

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.navigation.fragment.findNavController
import com.facebook.shimmer.ShimmerFrameLayout
import com.openaccess.R
import app.alerts.ExplorerBaseFragment
import app.explorer.BaseViewModel
import app.files.NavigationEvent
import app.files.SingleUseEvent
import callbacks.ActionBarHost
import app.authflow.SplashNavDirections
import viewmodel.SplashViewModel
import app.files.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class SplashScreen : ExplorerBaseFragment() {

    private val viewModel: SplashViewModel by sharedStateViewModel()

    companion object {

        const val INITIAL_VALUE: Int = 0
    }

    val splashViewModel: SplashViewModel
        get() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentShimmer = view?.findViewById<ShimmerFrameLayout>(R.id.parentShimmer)
        parentShimmer?.startShimmer()
        // Bound to viewLifecycleOwner, so events stop arriving once the view is destroyed. It is
        // registered before either branch below can post an event.
        splashViewModel.liveEvents.observe(viewLifecycleOwner, ::onLiveEvent)
        // With no activity attached, the intent and action bar cannot be read, so the account
        // check is skipped.
        activity ?: return
        // The host activity must implement ActionBarHost; any other host makes this cast throw.
        val act = activity as ActionBarHost
        act.getHostActionBar()?.hide()
        val intent = act.intent ?: return
        splashViewModel.action = intent.action
        val accountEssentials = splashViewModel.accountEssentials

        // The account is restored only if a token is stored, it has a refresh token and the
        // network is up. For example, one token with a null refreshToken leads to login.
        if (accountEssentials.tokenCount > 0 &&
            accountEssentials.token?.refreshToken != null &&
            splashViewModel.context.isNetworkAvailable()) {
            splashViewModel.acquireAccount()
        } else {
            splashViewModel.isLoggedOut = true
            splashViewModel.postEvent(SplashNavDirections.Companion(null).toUserLogin())
        }
    }

    /**
     * Carries out a navigation event posted by the splash view model, unless it was handled
     * already.
     */
    private fun onLiveEvent(event: SingleUseEvent<NavigationEvent>?) {
        // Events that were already consumed, or that are not ToDirections, are ignored.
        val navigation = event?.consume() as? NavigationEvent.ToDirections ?: return
        findNavController().navigate(navigation.directions, navigation.options)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyleFromCurrentTheme(view)
    }

    private fun applyStyleFromCurrentTheme(view: View) {
        // Theme 1 tints the logo white; other themes keep it as it is
        val color = if (splashViewModel.getTheme().getId() == 1) -1 else return
        view.findViewById<ConstraintLayout>(R.id.splash_screen_parent_layout)
            ?.findViewById<ImageView>(R.id.splash_screen_logo_image_view)
            ?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color)) }
    }

    override fun getViewModel(): BaseViewModel = splashViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.splash_screen_main, container, false)
}
