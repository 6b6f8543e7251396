/*
 * Dispatches each queued Message by the Intent in its obj, taking arg1 as the service start id,
 * and acts on the service's audio focus and MusicPlayer. Pause and stop give up audio focus, while
 * play and play-item request it. Each branch hands the start id to the player, and stopIfIdle runs
 * whenever no MediaPlayer exists after pause or play, and always after stop.
 */
package app.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calrizo.app.MusicService;
import com.calrizo.objects.File;

import app.player.MusicPlayer;

import text.StringBuilders;

// Carries out the playback commands that reach the music service as intents.
public final class PlaybackIntentHandler implements Handler.Callback {

    public final MusicService service;

    public PlaybackIntentHandler(@NonNull MusicService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        MusicService service = this.service;
        Intent intent = (Intent) msg.obj;
        int startId = msg.arg1;
        // An action that matches no branch does nothing and is still reported as handled.
        String action = intent.getAction();
        if (action.equals("com.calrizo.media.ACTION_PAUSE")) {
            Log.d("MusicService", String.format("pause(%d)", Integer.valueOf(startId)));
            service.audioManager.abandonAudioFocus(service.audioFocusListener);
            MusicPlayer player = service.musicPlayer;
            MediaPlayer mediaPlayer = player.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                player.player.pause();
            }
            player.shouldPlay = false;
            player.startId = startId;
            // With no MediaPlayer there is nothing left to pause, so the player is asked to stop
            // if it is idle.
            if (player.player == null) {
                player.stopIfIdle();
            }
        } else if (action.equals("com.calrizo.media.ACTION_STOP")) {
            Log.d("MusicService", String.format("stop(%d)", Integer.valueOf(startId)));
            service.audioManager.abandonAudioFocus(service.audioFocusListener);
            MusicPlayer player = service.musicPlayer;
            player.shouldPlay = false;
            player.currentFile = null;
            player.releasePlayer();
            player.startId = startId;
            // Unlike pause and play, stop calls stopIfIdle whether or not a MediaPlayer existed
            // beforehand.
            player.stopIfIdle();
        } else if (action.equals("com.calrizo.media.ACTION_PLAY")) {
            Log.d("MusicService", String.format("play(%d)", Integer.valueOf(startId)));
            service.audioManager.requestAudioFocus(service.audioFocusListener, 3, 1);
            MusicPlayer player = service.musicPlayer;
            MediaPlayer mediaPlayer = player.player;
            if (mediaPlayer != null) {
                // start is called only when the player is prepared and not already marked to play;
                // otherwise only the shouldPlay flag below changes.
                if (!player.shouldPlay && player.isPrepared) {
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        // A start the MediaPlayer rejects is just logged, and shouldPlay is still
                        // set to true afterwards.
                        Log.e("MusicPlayer", StringBuilders.newBuilder("Failed to start media player: ").append(e.toString()).toString());
                    }
                }
                // shouldPlay is set only when a MediaPlayer exists; without one the branch falls
                // through to stopIfIdle.
                player.shouldPlay = true;
            }
            player.startId = startId;
            if (player.player == null) {
                player.stopIfIdle();
            }
        } else if (action.equals("com.calrizo.media.ACTION_PLAY_ITEM")) {
            File file = (File) intent.getSerializableExtra("com.calrizo.CalrizoIntent.EXTRA_FILE");
            // Missing extras default to not paused and a seek position of 0.
            boolean initiallyPaused = intent.getBooleanExtra("com.calrizo.media.INITIALLY_PAUSED", false);
            long seekPosition = intent.getLongExtra("com.calrizo.media.EXTRA_SEEK_POSITION", 0L);
            Log.d("MusicService",
                    String.format("playFile(%d, %s)", Integer.valueOf(startId), Boolean.toString(initiallyPaused)));
            service.audioManager.requestAudioFocus(service.audioFocusListener, 3, 1);
            // Starting a specific file is left to the player, which gets the start id, file, pause
            // flag and seek position.
            service.musicPlayer.startPlayback(startId, file, initiallyPaused, seekPosition);
        }
        return true;
    }
}
