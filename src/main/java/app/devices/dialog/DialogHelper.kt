package app.devices.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.branding.BaseBrandInfo
import app.branding.BrandManager
import com.openaccess.R

/**
 * Builds the app's alert and progress dialogs in the brand's colours.
 */
object DialogHelper {

    /** An alert builder whose dialogs take the brand colours when shown. */
    @JvmStatic
    fun createAlert(context: Context?): AlertDialog.Builder =
        ThemedDialogBuilder(BrandManager.getInstance(context!!).brandInfo, context)

    /** An alert builder for an error: [title] over [message], in the brand's colours. */
    @JvmStatic
    fun createErrorBuilder(context: Context?, title: String?, message: String?): AlertDialog.Builder =
        createAlert(context).setTitle(title).setMessage(message)

    @JvmStatic
    fun createAlertBuilder(context: Context?): AlertDialog.Builder = createAlert(context)

    /** A progress dialog whose spinner takes the accent colour of [brandInfo] when shown. */
    @JvmStatic
    fun createProgress(context: Context?, brandInfo: BaseBrandInfo): ProgressDialog =
        ProgressDialog(context, R.style.ThemeOverlay_calrizo_Dialog).apply {
            setOnShowListener {
                findViewById<ProgressBar>(android.R.id.progress)?.indeterminateTintList =
                    ColorStateList.valueOf(brandInfo.accentColor)
            }
        }

    /** A progress dialog showing [message], in the colours of the current brand. */
    @JvmStatic
    fun createProgress(context: Context?, message: String): ProgressDialog =
        createProgress(context, BrandManager.getInstance(context!!).brandInfo).apply { setMessage(message) }

    @JvmStatic
    fun createProgressDialog(context: Context?, brandInfo: BaseBrandInfo): ProgressDialog =
        createProgress(context, brandInfo)

    @JvmStatic
    fun createProgressDialog(context: Context?, message: String): ProgressDialog =
        createProgress(context, message)

    /** Colours the buttons of a shown dialog with the brand's accent. */
    @JvmStatic
    fun applyBrandInfo(dialog: AlertDialog, brandInfo: BaseBrandInfo) {
        for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(brandInfo.accentColor)
        }
    }

    @JvmStatic
    fun applyBrandStyle(dialog: Dialog, brandInfo: BaseBrandInfo) {
        (dialog as? AlertDialog)?.let { applyBrandInfo(it, brandInfo) }
    }
}
