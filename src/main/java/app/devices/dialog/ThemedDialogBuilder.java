/*
 * A MaterialAlertDialogBuilder that fixes the dialog's theme overlay in its constructor. It keeps
 * the brand info so that create() can attach a show listener, built from the dialog, that brand
 * info and the value 1, to every dialog it produces.
 */
package app.devices.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.branding.BaseBrandInfo;

import com.openaccess.R;

import app.dialogs.CreateFolderShowListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog builder that applies the calrizo dialog theme overlay and brand styling.
 */
public final class ThemedDialogBuilder extends MaterialAlertDialogBuilder {
    public final BaseBrandInfo brandInfo;

    public ThemedDialogBuilder(BaseBrandInfo brandInfo, Context context) {
        super(context, R.style.ThemeOverlay_calrizo_Dialog);
        this.brandInfo = brandInfo;
    }

    @Override
    public final AlertDialog create() {
        // The listener is attached after super.create(), because it needs the dialog that has just
        // been built.
        AlertDialog dialog = super.create();
        dialog.setOnShowListener(new CreateFolderShowListener(dialog, this.brandInfo, 1));
        return dialog;
    }
}
