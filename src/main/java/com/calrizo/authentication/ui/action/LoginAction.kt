/*
 * Fragment that, once its activity is created, observes the injected login view model's login
 * event and passes each value to an ExceptionCallback bound to this fragment.
 */
package com.calrizo.authentication.ui.action

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import app.authentication.viewmodel.LoginViewModel

class LoginAction : Fragment() {

    private val viewModel: LoginViewModel by inject()

    companion object

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.loginEvent.observe(this, ExceptionCallback(this))
    }
}
