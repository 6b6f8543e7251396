/*
 * Dialog fragment showing an alert whose title and message come from string resources, either the
 * titleRes and msgRes pair or a string array under msgArrayRes holding the title at index 0 and
 * message at index 1. The positive button notifies dismissListener; a negative button, added only
 * when cancelBtnRes is given, just dismisses. newInstance sets only titleRes and msgRes, so other
 * keys fall back to their defaults.
 */
package com.calrizo.core.ui.custom

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.branding.BrandThemer
import org.koin.android.ext.android.inject

open class MessageBox : DialogFragment() {

    /**
     * Called only from the positive button; it is not stored in the arguments.
     */
    var dismissListener: DismissListener? = null

    companion object {
        fun newInstance(titleRes: Int, msgRes: Int): MessageBox {

            return MessageBox().apply {
                arguments = bundleOf(
                        Pair("titleRes", titleRes),
                        Pair("msgRes", msgRes)
                )
            }

        }
    }

    fun interface DismissListener {
        fun onDismiss()
    }

    private val brandingAssistant: BrandThemer by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var title: String
        var msg: String
        // A missing key reads as 0, which selects the titleRes and msgRes branch.
        val msgArrayRes: Int = arguments?.getInt("msgArrayRes") ?: 0

        if (msgArrayRes > 0) {
            val messages = resources.getStringArray(msgArrayRes)
            title = messages[0]
            msg = messages[1]
        } else {
            title = getString(arguments?.getInt("titleRes") ?: 0)
            msg = getString(arguments?.getInt("msgRes") ?: 0)
        }

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(msg)
            setTitle(title)
            setPositiveButton(arguments?.getInt("confirmBtnRes", android.R.string.ok)
                    ?: android.R.string.ok) { _, _ -> dismissListener?.onDismiss() }
            // With no cancelBtnRes, getInt returns -1 and no negative button is added.
            if (arguments?.getInt("cancelBtnRes", -1) != -1) {
                setNegativeButton(arguments?.getInt("cancelBtnRes", android.R.string.cancel)
                        ?: android.R.string.cancel) { _, _ -> dismiss() }
            }
        }.create()

        brandingAssistant.styleDialog(dialogBuilder)

        return dialogBuilder
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps fields such as dismissListener across configuration
        // changes.
        retainInstance = true
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog exists by then; outside taps then do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Shows this alert in the given fragment manager under the given tag.
     */
    fun showAlert(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun onDestroyView() {
        // Clearing the dismiss message stops the retained dialog from being dismissed when its
        // view is torn down.
        if (getDialog() != null && retainInstance) {
            getDialog()?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

}
