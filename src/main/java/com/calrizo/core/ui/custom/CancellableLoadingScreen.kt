package com.calrizo.core.ui.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.openaccess.R
import ui.files.CancelOnBackKeyListener

/**
 * The loadingScreen destination: a dialog with a progress animation and the message the caller
 * passes under "key_dialog_mesage", shown while a sign-in request runs. Back cancels it.
 */
class CancellableLoadingScreen : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loading_animation, container, false)
        val msgRes = arguments?.getInt("key_dialog_mesage", DEFAULT_ID) ?: DEFAULT_ID
        if (msgRes != DEFAULT_ID) view.findViewById<TextView>(R.id.loading_message)?.setText(msgRes)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(CancelOnBackKeyListener(this))
        return dialog
    }

    fun navigateBack() {
        findNavController().popBackStack()
    }

    companion object {
        /** No message resource given. */
        const val DEFAULT_ID = 0
    }
}
