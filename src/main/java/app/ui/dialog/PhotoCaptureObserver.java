/*
 * Coroutine body that handles PermissionState events for a TakePhotoManager dialog, following the
 * same create-then-invokeSuspend pattern with a fresh instance per value. A camera-permission
 * check opens a PermissionRequestFragment attached to the manager. OpenCamera launches the system
 * capture activity so it writes into the given photo URI. PhotoCaptured returns that URI as a
 * fragment result and dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;

import app.explorer3.PermissionScreen.PermissionState;
import app.files.SingleUseEvent;

import com.calrizo.briefcase.domain.entity.FileEntity;

import com.calrizo.briefcase.ui.custom.TakePhotoManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import permission.request.PermissionRequestFragment;

import scopes.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.briefcase.ui.custom.TakePhotoManager$observePhotoStateChange$1", f = "TakePhotoManager.kt", l = {}, m = "invokeSuspend")
public final class PhotoCaptureObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TakePhotoManager manager;

    public PhotoCaptureObserver(TakePhotoManager manager, Continuation<? super PhotoCaptureObserver> continuation) {
        // Arity 2 matches the emitted value and the continuation passed to invoke.
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each emitted value is kept on its own copy; the manager is shared by all copies.
        PhotoCaptureObserver observer = new PhotoCaptureObserver(manager, (Continuation) completion);
        observer.result = value;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PhotoCaptureObserver) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        // The event is consumed once; a null means nothing is handled and Unit is returned.
        PermissionState state = ((SingleUseEvent<PermissionState>) result).consume();
        if (state != null) {
            TakePhotoManager manager = this.manager;
            if (state instanceof PermissionState.CheckCameraPermission) {
                PermissionState.CheckCameraPermission permissionState = (PermissionState.CheckCameraPermission) state;
                // No files are passed along with the request, and the request code comes from the
                // state's code field so the manager can match the answer.
                PermissionRequestFragment.Companion.newInstance(permissionState.requestingPermission, new FileEntity[0]).attachForResult(manager, permissionState.requestCode.code);
            } else if (state instanceof PermissionState.OpenCamera) {

                Intent cameraIntent;
                ActivityResultLauncher<Intent> cameraLauncher = manager.cameraLauncher;
                Context context = manager.requireContext();
                Uri photoFileUri = ((PermissionState.OpenCamera) state).photoFileUri;
                try {
                    // EXTRA_OUTPUT asks the capture activity to store the photo at photoFileUri
                    // rather than return a thumbnail.
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ComponentName name = cameraIntent.resolveActivity(context.getPackageManager());
                    // With no activity able to capture, the intent is set to null and no camera is
                    // opened, silently.
                    if (name != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
                        // These grant flags pass access to photoFileUri on to the camera activity
                        // that receives the intent.
                        cameraIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //temporary permission
                    } else {
                        cameraIntent = null;
                    }

                } catch (Exception e) {
                    // Any exception while building the intent has the same result as a missing
                    // camera app: nothing is launched.
                    cameraIntent = null;
                }

                if (cameraIntent != null) {
                    cameraLauncher.launch(cameraIntent, null);
                }

            } else if (state instanceof PermissionState.PhotoCaptured) {
                // The photo URI is returned under "target_data_from_action_class" to listeners of
                // "key_to_listen_photo_capture_completion".
                ViewModelScopes.setFragmentResult(manager, "key_to_listen_photo_capture_completion", ViewModelScopes.bundleOf(new Pair<>("target_data_from_action_class", ((PermissionState.PhotoCaptured) state).photoFileUri)));
                manager.dismiss();
                Dialog dialog = manager.getDialog();
                if (dialog != null) {
                    // onDismiss is also called directly whenever getDialog still returns a dialog
                    // after dismiss().
                    manager.onDismiss(dialog);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
