/*
 * Small standalone helpers on Context, Toast, BroadcastReceiver and LifecycleOwner: system-service
 * checks, styled toasts, keyboard hiding, coroutine launching and a random integer. Both showToast
 * overloads go through applyToastStyle before showing.
 */
package app.files

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.openaccess.R
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import account.SessionStore
import app.script.repeatOnStarted

/**
 * Does nothing when the toast has no view. Otherwise it restyles the platform message TextView,
 * which must be present.
 */
fun Toast.applyToastStyle() {
    val toastView = view
    if (toastView != null) {
        val view = toastView.findViewById<TextView>(android.R.id.message)
        view!!.setTextAppearance(R.style.toastTextStyle)
    }
}

fun Context.isBatteryOptimizationIgnored() =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

/**
 * usage:
 * launchAsync(EmptyCoroutineContext) {
 *     // Do suspending work here...
 * }
 */
inline fun BroadcastReceiver.launchAsync(
    coroutineContext: CoroutineContext,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    // goAsync keeps the broadcast pending after onReceive returns. The finally block finishes it
    // whether block completes, throws or is cancelled.
    val pendingResult = goAsync()
    CoroutineScope(coroutineContext).launch {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}

/**
 * Returns true whenever any active network exists, without checking that it reaches the internet.
 */
fun Context.isNetworkAvailable(): Boolean {
    val systemVal = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = systemVal.activeNetwork
    return activeNetwork != null
}


inline val Context.instance get() = SessionStore.getInstance(this)

fun hideKeyboard(view: TextView, context: Context) {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showToast(message: String, time: Int) {
    val toast = Toast.makeText(this, message, time)
    toast.applyToastStyle()
    toast.show()
}

/**
 * Runs action 200 ms after repeatOnStarted enters its block. The returned Job can cancel it, and
 * lifecycleScope cancels it when the owner is destroyed.
 */
fun LifecycleOwner.delayOnLifecycle(action: () -> Unit): Job = lifecycleScope.launch {
    repeatOnStarted {
        delay(200)
        action()
    }
}

fun Context.showToast(messageRes: Int, time: Int) {
    showToast(getString(messageRes), time)
}

/**
 * Creates a new Random on each call, so the result spans the whole Int range, negatives included.
 */
fun randomInt(): Int = Random().nextInt()
