package intents

import android.content.Context
import android.content.Intent

/**
 * Intents that restart the app from its launcher screen.
 */
object AppIntents {

    /**
     * The launcher activity as the root of a new task, clearing the screens of the old one.
     */
    @JvmStatic
    fun create(context: Context): Intent {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return Intent.makeRestartActivityTask(launchIntent?.component)
    }
}
