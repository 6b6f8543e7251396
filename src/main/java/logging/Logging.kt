package logging

import android.util.Log

/**
 * Logs a failure the caller has handled, with the message that tells what failed.
 */
fun log(e: Throwable, message: String) {
    Log.w("Calrizo", message, e)
}
