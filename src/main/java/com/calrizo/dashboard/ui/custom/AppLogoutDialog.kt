package com.calrizo.dashboard.ui.custom

import account.sync.AccountEssentials
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backupfolder.ClickActionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The log-out question of the dashboard: confirming signs the user out (ClickActionListener kind 4). */
class AppLogoutDialog {

    /** Signs the user out through the session's log-out, which clears the account and its data. */
    class LogoutViewModel(private val session: AccountEssentials) : ViewModel() {
        fun logout() {
            viewModelScope.launch { session.doSmartLogout() }
        }
    }

    class LogoutFragment : DialogFragment() {
        private val session: AccountEssentials by inject()

        val viewModel: LogoutViewModel by lazy { LogoutViewModel(session) }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.nav_logout)
                .setPositiveButton(R.string.ok, ClickActionListener(this, 4))
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
