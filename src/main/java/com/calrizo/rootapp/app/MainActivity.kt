package com.calrizo.rootapp.app

import account.sync.AccountEssentials
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.backupfolder.ClickActionListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The main screen whose menu offers log-out (MainMenuFragment shows LogoutDialogFragment). */
class MainActivity : AppCompatActivity() {

    private val session: AccountEssentials by inject()

    /** Signs the user out, then closes this screen. */
    fun logout() {
        lifecycleScope.launch {
            session.doSmartLogout()
            finish()
        }
    }

    /** The log-out question; confirming calls the hosting MainActivity's logout (ClickActionListener2's default kind). */
    class LogoutDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.nav_logout)
                .setPositiveButton(R.string.ok, ClickActionListener2(this, 12))
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
