/*
 * One class serves as the cancel listener for dialogs of the unlink-device dialog, with its
 * behaviour chosen by the integer passed at construction. Kind 0 finishes the owner with result 0.
 * Every other kind cancels the deferred result stored in the owner's deviceRepository field and
 * does not finish the dialog.
 */
package app.device.unlink;

import android.content.DialogInterface;

import xi.DeferredResult;
import xi.Intrinsics;

public final class UnlinkDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final UnlinkDeviceDialog owner;

    public UnlinkDialogCancelListener(UnlinkDeviceDialog unlinkDeviceDialog, int kind) {
        this.kind = kind;
        this.owner = unlinkDeviceDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DeferredResult deferredResult;
        switch(this.kind) {
            case 0:
                UnlinkDeviceDialog unlinkDeviceDialog = this.owner;
                UnlinkDeviceDialog.Companion companion = UnlinkDeviceDialog.Companion;
                Intrinsics.j(unlinkDeviceDialog, "this$0");
                unlinkDeviceDialog.finishWithResult(0);
                return;
            default:
                UnlinkDeviceDialog unlinkDeviceDialog2 = this.owner;
                UnlinkDeviceDialog.Companion companion2 = UnlinkDeviceDialog.Companion;
                Intrinsics.j(unlinkDeviceDialog2, "this$0");
                deferredResult = unlinkDeviceDialog2.deviceRepository;
                // When the field is null, cancelling the dialog does nothing at all for kinds
                // other than 0, because this path never finishes the owner.
                if (deferredResult != null) {
                    deferredResult.cancel(null);
                }
                return;
        }
    }
}
