/*
 * Reacts to any broadcast by loading the stored account on a background thread and, only when a
 * session account exists, turning on the backup schedule through the backup preferences.
 */
package com.calrizo.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.calrizo.account.AccountResult
import com.calrizo.backup.util.BackupPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

class ScheduleBackupReceiver : BroadcastReceiver(), KoinComponent {
    
    companion object {
        private const val TAG = "ScheduleBackupReceiver"
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "Checking if backup needs to be scheduled...[${intent.action}]")
        
        // onReceive returns right away; the work runs on the IO dispatcher in its own new scope.
        CoroutineScope(Dispatchers.IO).launch {
            // A null load result, a null session or a null account all count as no account.
            val account = async { AccountResult.load(context) }.await()?.session?.account
            if (account == null) {
                Log.i(TAG, "No user account found, exiting without scheduling")
                return@launch
            }
            
            Log.i(TAG, "User account found, procedd with backup schedule")
            BackupPreferences.scheduleBackup(context, true)
        }
    }
}
