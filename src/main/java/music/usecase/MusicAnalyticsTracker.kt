/*
 * Turns each music analytics event into one Firebase event. A playback start logs MusicPlayed with
 * a Target parameter. A playlist addition logs AddToPlaylist with Provider and MultipleFiles
 * parameters.
 */
package music.usecase

import android.os.Bundle
import app.maintenance.AnalyticsGateway
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The music use case's analytics gateway: logs each [MusicPlayer.AnalyticsEvent] as a named event.
 */
class MusicAnalyticsTracker(private val analytics: FirebaseAnalytics) : AnalyticsGateway<MusicPlayer.AnalyticsEvent> {
    override fun track(event: MusicPlayer.AnalyticsEvent) {
        val params = Bundle()
        when (event) {
            is MusicPlayer.AnalyticsEvent.PlaybackStarted -> {
                params.putString("Target", event.target)
                analytics.logEvent("MusicPlayed", params)
            }
            is MusicPlayer.AnalyticsEvent.PlaylistAdded -> {
                params.putString("Provider", event.provider)
                // The flag is sent as the text "True" or "False", not as a boolean parameter.
                params.putString("MultipleFiles", if (event.multiple) "True" else "False")
                analytics.logEvent("AddToPlaylist", params)
            }
        }
    }
}
