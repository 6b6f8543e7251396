/*
 * Plays one remote audio file at a time with an Android MediaPlayer and builds a fresh player for
 * every start. startPlayback records the file, start id, play-or-pause request and offset, builds
 * a streaming URL through ApiClient and prepares asynchronously. The inner PlayerListener then
 * handles preparation, completion, errors and info, and ignores callbacks from any player other
 * than the current one. Track ends reach the completion listener, cast to
 * MusicService.PlayerCallback, through a post to the service's main looper. repeatState is static,
 * so every MusicPlayer instance shares it.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import app.script.AppUtils;

import com.calrizo.app.MusicService;
import com.calrizo.app.TrackChangedRunnable;
import com.calrizo.communication.ApiClient;
import com.calrizo.objects.File;

import text.StringBuilders;

import java.io.IOException;
import java.util.Objects;

public final class MusicPlayer {
    public PlaybackCallback completionListener;
    public MediaPlayer player;
    public PlayerListener playerListener;
    public File currentFile;
    /**
     * Offset in milliseconds that onPrepared passes to seekTo and then resets to 0, so a later
     * prepare starts at the beginning unless startPlayback sets it again.
     */
    public long startPosition;
    public boolean repeat;
    /**
     * False when the last start asked to be paused. onPrepared starts playback only when this is
     * true.
     */
    public boolean shouldPlay;
    public boolean isPrepared;
    /**
     * onError sets this before its single retry, and once it is true onError no longer retries.
     */
    public boolean sslDisabled;
    public int startId;

    public ApiClient communication;
    /**
     * Takes the value 1 while a repeat pass is active and 2 when repeat is switched off after
     * being active. Otherwise it is 0.
     */
    public static int repeatState = 0;


    public final Context context;

    public MusicPlayer(Context context) {
        this.context = context;
        this.communication = ApiClient.getInstance(context);
        this.playerListener = new PlayerListener();
    }

    /**
     * isPrepared is reset only when a player existed. With player null the call does nothing.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            isPrepared = false;
        }
    }

    /**
     * With nothing asked to play, the service may stop under the start id recorded last.
     */
    public final void stopIfIdle() {
        if (!shouldPlay && completionListener != null) {
            ((MusicService.PlayerCallback) completionListener).service.stopSelf(startId);
        }
    }

    /**
     * The callback runs later on the service's main thread, not inside this call, and carries the
     * start id read at the moment of posting.
     */
    public final void notifyListener() {
        PlaybackCallback listener = completionListener;
        if (listener != null) {
            MusicService.PlayerCallback callback = (MusicService.PlayerCallback) listener;
            int index = startId;
            Objects.requireNonNull(callback);
            new Handler(callback.service.getMainLooper()).post(new TrackChangedRunnable(callback, index));
        }
    }

    /**
     * A null file stops playback but still records the start id and notifies the listener.
     * Otherwise the player is rebuilt and prepared asynchronously, and onPrepared seeks and starts
     * it.
     */
    public final void startPlayback(int startId, File file, boolean paused, long startPosition) {
        if (file == null) {
            this.shouldPlay = false;
            this.currentFile = null;
            this.releasePlayer();
            this.startId = startId;
            this.notifyListener();
        } else {
            this.shouldPlay = !paused;
            this.startPosition = startPosition;
            this.currentFile = file;
            this.startId = startId;
            // The fields are set before releasePlayer, so listener callbacks that arrive
            // afterwards see the new file and state.
            this.releasePlayer();

            MediaPlayer newPlayer = new MediaPlayer();
            // The same PlayerListener receives all four callbacks. Its identity check against
            // this.player drops callbacks from an earlier player.
            newPlayer.setOnPreparedListener(this.playerListener);
            newPlayer.setOnCompletionListener(this.playerListener);
            newPlayer.setOnErrorListener(this.playerListener);
            newPlayer.setOnInfoListener(this.playerListener);
            this.player = newPlayer;

            // The URL comes from the account, the file and a GetInlineData request that carries
            // the install identifier under IPhoneID.
            String url = this.communication.buildQueryUrl(
                    this.communication.configProvider.getValue().buildQueryParamsFromFile(this.communication.account, file, "GetInlineData", new String[]{"IPhoneID", AppUtils.getInstallIdentifier(this.context)})
            );


            try {
                this.player.setDataSource(url);
                this.player.setAudioStreamType(3);
                // prepareAsync returns at once, and playback begins only in onPrepared. If
                // setDataSource or prepareAsync throws, the error is only logged and the new
                // player stays in this.player unprepared.
                this.player.prepareAsync();
            } catch (IllegalArgumentException e) {
                String logTag = "MusicPlayer";
                String message = e.toString();
                Log.e(logTag, message);
            } catch (IllegalStateException e2) {
                String logTag2 = "MusicPlayer";
                String message2 = e2.toString();
                Log.e(logTag2, message2);
            } catch (IOException e3) {
                String logTag3 = "MusicPlayer";
                String message3 = e3.toString();
                Log.e(logTag3, message3);
            }
        }
    }

    public final class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        @Override
        public final void onCompletion(MediaPlayer mp) {
            Log.i("MusicPlayer", "Calling on complete listener with mediaPlayer: " + mp);
            // Completion from any player but the current one is ignored.
            if (mp != MusicPlayer.this.player) return;

            mp.setLooping(MusicPlayer.this.repeat);
            Log.i("MusicPlayer", String.format("Running onCompletion from on completion"));

            // Repeat applies only when the start id is above 0. A paused player restarts in place. A
            // playing one is rebuilt from offset 0 and keeps playing.
            if (MusicPlayer.this.repeat && MusicPlayer.this.startId > 0) {
                Log.i("MusicPlayer", "Is repeat is true ... can we really restart ???");
                repeatState = 1;
                MusicPlayer.this.isPrepared = true;
                Log.e("MusicPlayer", StringBuilders.newBuilder("The media player is playing? ").append(MusicPlayer.this.shouldPlay).toString());

                if (!MusicPlayer.this.shouldPlay) {
                    mp.start();
                } else {
                    MusicPlayer.this.releasePlayer();
                    // Passing !shouldPlay as paused keeps the current play state. Example: with
                    // shouldPlay true, paused is false, so the rebuilt player prepares from offset
                    // 0 and starts again.
                    MusicPlayer.this.startPlayback(MusicPlayer.this.startId, MusicPlayer.this.currentFile, !MusicPlayer.this.shouldPlay, 0L);
                }

            } else if (repeatState == 1 && !MusicPlayer.this.repeat) {
                Log.i("MusicPlayer", "Is repeat is false ... initializing destructive flavour     ???");
                repeatState = 2;
                MusicPlayer.this.notifyListener();
            } else {
                // Plain end of track, which includes repeat with a start id of 0 or less. The
                // state resets and the listener is notified.
                repeatState = 0;
                MusicPlayer.this.isPrepared = false;
                MusicPlayer.this.notifyListener();
            }
        }

        @Override
        public final boolean onError(MediaPlayer mp, int what, int extra) {
            Log.i("MusicPlayer", "Calling on Error listener with mediaPlayer: " + mp);
            if (mp != MusicPlayer.this.player) return false;

            Log.e("MusicPlayer", String.format("onError: what=%d extra=%d", what, extra));
            // Only error code 1 is retried, and only once. Because onPrepared has already set
            // startPosition to 0, an error after preparation restarts from the beginning.
            if (what == 1 && !MusicPlayer.this.sslDisabled) {
                Log.e("MusicPlayer", "Playback failed, retrying.");
                MusicPlayer.this.sslDisabled = true;
                MusicPlayer.this.releasePlayer();
                MusicPlayer.this.startPlayback(MusicPlayer.this.startId, MusicPlayer.this.currentFile, !MusicPlayer.this.shouldPlay, MusicPlayer.this.startPosition);
            }

            // Returning false makes MediaPlayer go on to call onCompletion. When no retry
            // happened, that call passes the identity check and runs the completion logic.
            return false;
        }

        @Override
        public final boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mp != MusicPlayer.this.player) return false;

            Log.i("MusicPlayer", String.format("onInfo: what=%d extra=%d", what, extra));
            return false;
        }

        @Override
        public final void onPrepared(MediaPlayer mp) {
            Log.e("MusicPlayer", "Calling on on prepare listener with mediaPlayer: " + mp);
            if (mp != MusicPlayer.this.player) return;

            Log.i("MusicPlayer", "Calling onPrepared");
            MusicPlayer.this.isPrepared = true;
            mp.setLooping(MusicPlayer.this.repeat);

            if (MusicPlayer.this.repeat) {
                repeatState = 1;
            } else {
                repeatState = 0;
            }

            // The cast narrows the long offset to the int that seekTo takes. Resetting it
            // afterwards keeps a later rebuild from seeking to the same place again.
            mp.seekTo((int) MusicPlayer.this.startPosition);
            MusicPlayer.this.startPosition = 0L;
            Log.e("MusicPlayer", "The music player is playing .... but can we here the music or do we need a reset...");

            // A player prepared with shouldPlay false stays prepared and paused at the offset.
            if (MusicPlayer.this.shouldPlay) {
                mp.start();
            }
        }
    }

    /**
     * A marker with no methods. notifyListener and stopIfIdle cast it to
     * MusicService.PlayerCallback, so any other implementation throws ClassCastException there.
     */
    public interface PlaybackCallback {
    }
}
