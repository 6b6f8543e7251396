package com.calrizo.core.ui.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.backupfolder.ClickActionListener2

/**
 * A MessageBox with a web button: when the "webBtnUrl" argument is set the button opens that page
 * (ClickActionListener2 kind 5), otherwise it closes the box. Its label is "webBtnText".
 */
class AdvancedMessageBox : MessageBox() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val label = arguments?.getString("webBtnText")
        if (dialog is AlertDialog && label != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, label, ClickActionListener2(this, 5))
        }
        return dialog
    }
}
