package app.service

import android.app.ActivityManager
import android.content.Context
import com.calrizo.filetransfer.service.CalrizoFileUploadService

/**
 * True while the app's upload service is running. getRunningServices still reports the caller's
 * own services, which is all this asks about.
 */
@Suppress("DEPRECATION")
fun isUploadServiceRunning(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    val serviceName = CalrizoFileUploadService::class.java.name
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceName }
}
