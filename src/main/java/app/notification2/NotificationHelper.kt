/*
 * Base for notifications: subclasses create a channel group and channel on API 26 and up, build a
 * notification, then post it. buildNotification stores its builder in a lateinit field, and
 * postNotification builds from that field under the subclass's notificationId(). postNotification
 * must follow at least one buildNotification call, or reading the uninitialized builder throws.
 * The manager comes from the context at construction, and resources are resolved lazily through
 * Koin.
 */
package app.notification2

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.openaccess.R
import org.koin.java.KoinJavaComponent.inject as getSupportClient
import resources.ResourceProvider

abstract class NotificationHelper(val context: Context) {

    /**
     * Holds the builder from the latest buildNotification call; each call replaces it.
     */
    private lateinit var builder: NotificationCompat.Builder

    /**
     * Resolved through Koin only when value is first read, which happens in createBuilder.
     */
    protected val prefsLazy: Lazy<ResourceProvider> =
        getSupportClient(ResourceProvider::class.java)

    /**
     * Fetched at construction, so the context must provide the notification service by then.
     */
    protected val notificationManager =
        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    @RequiresApi(26)
    protected open fun createChannelGroup(
        groupId: String,
        groupName: String
    ): String {
        // Below API 26 the result is an empty string instead of the group id.
        if (SDK_INT >= O) {
            val group = NotificationChannelGroup(groupId, groupName)
            notificationManager.createNotificationChannelGroup(group)
        } else {
            return ""
        }

        return groupId
    }

    @RequiresApi(26)
    protected fun createChannel(
        groupId: String? = null,
        channelId: String,
        channelName: String,
        description: String = "",
        importance: Int = NotificationManager.IMPORTANCE_LOW
    ): String {
        // The group is set only for a non-null groupId, and importance defaults to IMPORTANCE_LOW.
        if (SDK_INT >= O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = description
            groupId?.let {
                channel.group = it
            }
            notificationManager.createNotificationChannel(channel)
        } else {
            return ""
        }

        return channelId

    }

    protected fun buildNotification(
        channelId: String,
        ongoing: Boolean = true,
        contentIntent: PendingIntent? = null,
        title: String,
        message: String,
        style: NotificationCompat.Style? = null,
        notificationPriority: Int = NotificationCompat.PRIORITY_MAX
    ) {
        // Auto-cancel is always on here, and this method's PRIORITY_MAX default overrides
        // createBuilder's PRIORITY_DEFAULT.
        val builder = createBuilder(
            channelId = channelId,
            ongoing = ongoing,
            autoCancel = true,
            contentIntent = contentIntent,
            notificationPriority = notificationPriority
        )

        builder.apply {
            setContentTitle(title)
            setContentText(message)
            style?.let {
                setStyle(it)
            }
        }
        this.builder = builder
    }

    protected fun createBuilder(
        channelId: String,
        ongoing: Boolean,
        autoCancel: Boolean,
        contentIntent: PendingIntent?,
        notificationPriority: Int = NotificationCompat.PRIORITY_DEFAULT
    ): NotificationCompat.Builder {
        val appSettings = prefsLazy.value
        val builder = NotificationCompat.Builder(context, channelId)

        builder.apply {
            setSmallIcon(R.drawable.stat_music)
            setOngoing(ongoing)
            setAutoCancel(autoCancel)
            contentIntent?.let {
                setContentIntent(it)
            }
            priority = notificationPriority
            // -1 is the value of NotificationCompat.DEFAULT_ALL, so sound, vibration and lights
            // all use system defaults.
            setDefaults(-1)
        }
        return builder
    }

    /**
     * Each call builds a new Notification, and posting under the same id replaces the one already
     * shown with that id.
     */
    fun postNotification() {
        notificationManager.notify(
            notificationId(),
            getBuilder().build()
        )
    }

    protected abstract fun notificationId(): Int

    protected fun getBuilder(): NotificationCompat.Builder = builder
}
