package permissions

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.share.ActionDialogFragment

/**
 * Headless fragment that asks for runtime permissions through the Activity Result API and hands
 * the answer to the fragment that asked (or its activity), when that is an
 * [ActionDialogFragment.ResultListener]: RESULT_OK when every permission is granted,
 * RESULT_CANCELED otherwise, with the map of permission name to grant as data. It removes itself
 * once the answer is handed on.
 */
class PermissionRequester : Fragment() {

    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            deliver(grants)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation asks; a restored requester waits for the prompt already shown.
        if (savedInstanceState == null) {
            val permissions = requireArguments().getStringArray(KEY_PERMISSIONS) ?: emptyArray()
            Log.i(TAG, "Requesting ${permissions.joinToString()}")
            launcher.launch(permissions)
        }
    }

    private fun deliver(grants: Map<String, Boolean>) {
        // An empty map means the request was interrupted: nothing was granted.
        val granted = grants.isNotEmpty() && grants.values.all { it }
        val target: Any? = parentFragment ?: activity
        (target as? ActionDialogFragment.ResultListener)?.onResult(
            requireArguments().getInt(KEY_RESULT_CODE),
            if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            grants
        )
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * A permission request under one request code; [request] starts it for a fragment.
     */
    class Builder private constructor(
        private val requestCode: Int,
        private val permissions: Array<out String>
    ) {
        /**
         * Adds the requester as a child of [target]; the answer comes back to [target] under
         * [resultCode]. While a request with the same request code is still waiting, no second
         * prompt is started.
         */
        fun request(target: Fragment, resultCode: Int) {
            val manager = target.childFragmentManager
            val tag = "$TAG:$requestCode"
            if (manager.findFragmentByTag(tag) != null) return
            val requester = PermissionRequester().apply {
                arguments = Bundle().apply {
                    putStringArray(KEY_PERMISSIONS, arrayOf(*permissions))
                    putInt(KEY_RESULT_CODE, resultCode)
                }
            }
            manager.beginTransaction().add(requester, tag).commitAllowingStateLoss()
        }

        companion object {
            @JvmStatic
            fun create(requestCode: Int, vararg permissions: String): Builder =
                Builder(requestCode, permissions)
        }
    }

    companion object {
        /** The request code of permission prompts started from the upload screens. */
        const val REQUEST_CODE = 4100

        private const val TAG = "PermissionRequester"
        private const val KEY_PERMISSIONS = "key_permissions"
        private const val KEY_RESULT_CODE = "key_result_code"
    }
}
