package app.dashboard.observers

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.Permission

/**
 * Headless fragment that asks for one runtime permission when it is added, and removes itself
 * once the user has answered (or at once when the permission is already granted).
 */
class PermissionFragment : Fragment() {

    private val permission: Permission
        get() = Permission.valueOf(requireArguments().getString(KEY_PERMISSION)!!)

    private val logTag: String
        get() = requireArguments().getString(KEY_TAG) ?: TAG

    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Log.i(logTag, "${permission.value} granted: $granted")
            removeSelf()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation asks; a restored instance waits for the pending answer.
        if (savedInstanceState == null) {
            val granted = ContextCompat.checkSelfPermission(requireContext(), permission.value) ==
                PackageManager.PERMISSION_GRANTED
            if (granted) {
                removeSelf()
            } else {
                Log.i(logTag, "Requesting ${permission.value}")
                requestLauncher.launch(permission.value)
            }
        }
    }

    private fun removeSelf() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "PermissionFragment"
        private const val KEY_TAG = "key_tag"
        private const val KEY_PERMISSION = "key_permission"

        fun newInstance(tag: String, permission: Permission): PermissionFragment {
            return PermissionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TAG, tag)
                    putString(KEY_PERMISSION, permission.name)
                }
            }
        }
    }
}
