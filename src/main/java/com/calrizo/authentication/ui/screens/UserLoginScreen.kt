/*
 * Login fragment that inflates the login layout and hands its view model to the base fragment.
 * Once the activity is created, it shows the host action bar again, reversing the hide done on the
 * splash screen.
 */
package com.calrizo.authentication.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alerts.ExplorerBaseFragment
import app.explorer.BaseViewModel
import callbacks.ActionBarHost
import app.authentication.viewmodel.NavigateToLoginViewModel
import com.openaccess.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserLoginScreen : ExplorerBaseFragment() {
    /**
     * Unlike the splash screen's, this view model belongs to the fragment alone and is not shared
     * with the activity.
     */
    private val viewModel : NavigateToLoginViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            val act = it as ActionBarHost
            act.getHostActionBar()?.show()
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.login_activity, container, false)
}
