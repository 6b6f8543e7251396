/*
 * Short-lived screen that Cast controls and notifications open. It reads which source is casting
 * from CastManager, starts the matching player screen, and closes itself. Music opens the app's
 * music player through an intent limited to this package, with extras naming the navigation graph
 * and destination. Video and slideshows open ExpandedControlsActivity. With no source, nothing is
 * started.
 */
package com.calrizo.cast;

import android.content.Intent;
import android.os.Bundle;

import app.cast.CastManager;

import com.calrizo.expcontrols.ExpandedControlsActivity;

import androidx.appcompat.app.AppCompatActivity;

public class CastProxyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final CastManager castManager = CastManager.getInstance(this);

        switch (castManager.playbackSource) {
            case MusicPlayer:
                final Intent intentAudioPlayer = new Intent("com.calrizo.action.OPEN_MUSIC_PLAYER");
                // NEW_TASK together with SINGLE_TOP reuses the music player if it is already on
                // top, rather than stacking a second copy.
                intentAudioPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAudioPlayer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentAudioPlayer.setPackage(getPackageName());
                // These extras pick the music navigation graph and the player screen inside it as
                // the destination to open.
                intentAudioPlayer.putExtra("key_nav_graph_for_nav_destination_container", com.openaccess.R.navigation.nav_graph_music);
                intentAudioPlayer.putExtra("key_destination_while_navigating_from_deep_link", com.openaccess.R.id.music_player_screen);
                startActivity(intentAudioPlayer);
                break;

            case VideoStream:
            case PictureSlideshow:
                final Intent intentVideoPlayer = new Intent(this, ExpandedControlsActivity.class);
                startActivity(intentVideoPlayer);
                break;

            // With nothing casting, no screen is started and the activity just finishes.
            case None:
            default:
                // NO OP
                break;
        }

        // Called on every path, so this screen never stays in the back stack behind the screen it
        // started.
        finish();
    }
}
