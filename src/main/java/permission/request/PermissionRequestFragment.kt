/*
 * Requests one permission and reports the outcome through the base class's result helpers. On a
 * grant it calls finishWithData with the files given to newInstance; on a refusal it calls
 * finishWithResult with BUTTON_NEGATIVE. onRequestPermissionsResult matches the system's answer to
 * a Permission by request code. On a denial without rationale it also shows a MessageBox that
 * offers the settings screen.
 */
package permission.request

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import app.share.ActionDialogFragment
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.ui.custom.MessageBox
import com.openaccess.R
import permissions.Permission

class PermissionRequestFragment : ActionDialogFragment() {
    companion object {

        fun newInstance(incomingPermission: Permission,
                        files: Array<FileEntity> = emptyArray()): PermissionRequestFragment {
            // The permission and files are set on the instance itself, not stored in the arguments
            // bundle.
            PermissionRequestFragment().apply {
                this.incomingPermission = incomingPermission
                this.files = files
            }.also { return it }
        }
    }

    private lateinit var incomingPermission: Permission
    private lateinit var files: Array<FileEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the request is made only once.
        if (savedInstanceState == null) {
            Log.i(tag, "Requesting ${incomingPermission.value}")
            // Both rationale and denial send the user to the app settings screen.
            // A grant is posted, so it reaches the result target once attachForResult has set it
            // and the adding transaction has ended.
            checkPermissions2(incomingPermission,
                    onGranted = { android.os.Handler(android.os.Looper.getMainLooper()).post { finishWithData(files) } },
                    onRationale = { PermissionUtils.openAppSettings(this, incomingPermission) },
                    onDenied = { PermissionUtils.openAppSettings(this, incomingPermission) })

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // A request code that matches no known Permission is ignored, and the fragment does not
        // finish.
        Permission.permissions.value.find { it.requestCode == requestCode }?.let { incoming ->

            permissions.zip(grantResults.toTypedArray())
                    .let {
                        // Pairs each requested name with its grant code. If the permission is
                        // absent, for example when the result arrays are empty, the lookup yields
                        // null, which is not PERMISSION_GRANTED and falls through to the denial
                        // path.
                        it.toMap()[incoming.value]
                    }.let {
                        if (it == PackageManager.PERMISSION_GRANTED) finishWithData(files)
                        else {
                            // When a rationale may still be shown, the denial was not permanent,
                            // so the fragment simply finishes with a negative result.
                            if (shouldShowRequestPermissionRationale(
                                            incoming.value)) {
                                finishWithResult(DialogInterface.BUTTON_NEGATIVE)
                            } else {
                                MessageBox().apply {
                                    arguments = Bundle().apply {
                                        putInt("titleRes", R.string.permission_required_title)
                                        // The message comes from the permission passed to
                                        // newInstance, not from the one matched by request code.
                                        putInt("msgRes", incomingPermission.messageRes)
                                        putInt("confirmBtnRes",
                                                R.string.open_settings_button_title)
                                        putInt("cancelBtnRes", R.string.cancel)
                                    }
                                    // The listener sends the user to the app settings screen for
                                    // that permission.
                                    dismissListener = MessageBox.DismissListener {
                                        PermissionUtils.openAppSettings(this@PermissionRequestFragment, incomingPermission)
                                    }
                                }.apply {
                                    // Shown through the parent's fragment manager. This fragment
                                    // then finishes with a negative result straight away, without
                                    // waiting for the user's choice in the box.
                                    show(this@PermissionRequestFragment.parentFragmentManager,
                                            "Message Box")
                                }.also {
                                    finishWithResult(DialogInterface.BUTTON_NEGATIVE)
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Only calls the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
