package com.calrizo.dashboard.ui.custom

import account.sync.AccountEssentials
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.dashboard2.AppLogoutViewModel
import app.ui.mainscreen.MainScreenView
import androidx.lifecycle.viewModelScope
import app.backupfolder.ClickActionListener
import app.devices.dialog.DialogHelper
import app.dialogs.LogoutDialogCancelListener
import app.share.ActionDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The log-out question of the dashboard: confirming signs the user out (ClickActionListener kind 4). */
class AppLogoutDialog {

    /** Signs the user out through the session's log-out, which clears the account and its data. */
    class LogoutViewModel(private val session: AccountEssentials) : ViewModel() {
        private var logoutJob: Job? = null

        fun logout() {
            logoutJob = viewModelScope.launch { session.doSmartLogout() }
        }

        /** The progress was cancelled: a log-out still running stops. */
        fun onDialogCancelled() {
            logoutJob?.cancel()
            logoutJob = null
        }
    }

    /**
     * Runs the log-out behind a progress dialog; cancelling it (LogoutDialogCancelListener
     * kind 1) stops the log-out.
     */
    class Host : ActionDialogFragment() {
        private val session: AccountEssentials by inject()

        val viewModel: LogoutViewModel by lazy { LogoutViewModel(session) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            runWhenResumed {
                showDialog(DIALOG_PROGRESS_PROCESSING)
                viewModel.logout()
            }
        }

        override fun createProgressDialog(): Dialog =
            DialogHelper.createProgressDialog(activity, mBrandManager.brandInfo).apply {
                setMessage(getString(R.string.nav_logout))
                setCancelable(true)
                setOnCancelListener(LogoutDialogCancelListener(this@Host, 1))
            }

        companion object {
            const val DEFAULT_ID = 0
        }
    }

    class LogoutFragment : DialogFragment() {
        /** Held by the activity, so the log-out goes on after this dialog closes. */
        val viewModel: AppLogoutViewModel by activityViewModel()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val context = requireActivity().applicationContext
            // One collector per view model, in its scope: it outlives this dialog, a dialog shown
            // again after a cancel, and the activity made again.
            if (viewModel.getCloseable<AutoCloseable>(RELOAD_COLLECTOR) != null) return
            // Reload after the log-out: the app starts again from its launcher, at the login form.
            val collector = viewModel.viewModelScope.launch {
                viewModel.getNavigationEvents().collect { event ->
                    if (event.consume() == MainScreenView.Event.Reload.INSTANCE) {
                        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        }
                    }
                }
            }
            viewModel.addCloseable(RELOAD_COLLECTOR, AutoCloseable { collector.cancel() })
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.nav_logout)
                .setPositiveButton(R.string.ok, ClickActionListener(this, 4))
                .setNegativeButton(android.R.string.cancel, null)
                .create()

        private companion object {
            const val RELOAD_COLLECTOR = "reload_collector"
        }
    }
}
