package intents

import android.app.PendingIntent
import android.content.Context

/**
 * Pending intents that the app's notifications open.
 */
object IntentFactory {

    /**
     * Opens the app's launcher screen, where mobile backup asks again for the permissions it
     * lacks.
     */
    @JvmStatic
    fun permissionPromptIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(
            context, 0, AppIntents.create(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
