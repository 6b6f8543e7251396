package permission.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.Permission

private const val PREFS_ASKED = "permission_requests"

/**
 * Checks [permission] for this fragment and asks for it where needed:
 * - granted, or not a runtime permission on this API level: [onGranted];
 * - the system wants a rationale shown (denied once before): [onRationale];
 * - asked before and no rationale any more, so the user chose "don't ask again": [onDenied];
 * - otherwise the system prompt is shown with the permission's request code, and the answer
 *   arrives in the fragment's onRequestPermissionsResult.
 */
fun Fragment.checkPermissions2(
    permission: Permission,
    onGranted: () -> Unit,
    onRationale: () -> Unit,
    onDenied: () -> Unit
) {
    val context = requireContext()
    val asked = context.getSharedPreferences(PREFS_ASKED, Context.MODE_PRIVATE)
    when {
        !permission.isRuntime ||
            ContextCompat.checkSelfPermission(context, permission.value) ==
            PackageManager.PERMISSION_GRANTED -> onGranted()
        shouldShowRequestPermissionRationale(permission.value) -> onRationale()
        asked.getBoolean(permission.value, false) -> onDenied()
        else -> {
            asked.edit().putBoolean(permission.value, true).apply()
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(permission.value), permission.requestCode)
        }
    }
}
