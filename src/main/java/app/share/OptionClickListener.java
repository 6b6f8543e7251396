/*
 * Dialog button listener for ShareFragment whose effect depends only on the option code given at
 * construction. Code 0 starts a task that removes the owner's share and reports to
 * ShareRemovedCallback. Code 1 hands the current share's public link to shareLink, so owner.share
 * must be set. Every other code finishes with result 0.
 */
package app.share;

import android.content.DialogInterface;

import sharing.ShareController;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int option;
    public final ShareFragment owner;

    public OptionClickListener(ShareFragment owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.option) {
            case 0: {
                new ShareController.RemoveShareTask(this.owner.shareController.apiClient, this.owner.file.getId(),
                        new ShareFragment.ShareRemovedCallback(this.owner)).execute(new Void[0]);
                break;
            }
            case 1: {
                this.owner.shareLink(this.owner.share.getPublicLink());
                break;
            }
            case 2: {
                owner.finishWithResult(0);
                break;
            }
            default: {
                owner.finishWithResult(0);
                break;
            }
        }
    }
}
