/*
 * Dialog button listener for ShareFragment that picks its effect from the action code fixed at
 * construction and ignores which button was pressed. Codes 0, 1 and 3 finish the owner with result
 * 0. Code 2 swaps in the remove-share confirmation dialog. Any other code, such as 4, starts a
 * task that creates a share for the owner's file and reports to ShareCreatedCallback.
 */
package app.share;

import android.content.DialogInterface;

import sharing.ShareController;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ShareFragment owner;

    public ActionClickListener(ShareFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0: {
                owner.finishWithResult(0);
                break;
            }
            case 1: {
                owner.finishWithResult(0);
                break;
            }
            case 2: {
                owner.showDialog(Integer.MAX_VALUE);
                break;
            }
            case 3: {
                owner.finishWithResult(0);
                break;
            }
            default: {
                new ShareController.CreateShareTask(this.owner.shareController.apiClient, this.owner.file.getId(),
                        new ShareFragment.ShareCreatedCallback(this.owner)).execute(new Void[0]);
                break;
            }
        }
    }
}
