package com.calrizo.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrizo.music.domain.entity.MusicFileEntity;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import app.media.PlaybackIntentHandler;
import queue.PlayQueue;

/**
 * Plays the music queue on the device. The playback commands arrive as intents (ACTION_PLAY,
 * ACTION_PAUSE, ACTION_STOP, ACTION_PLAY_ITEM) and are carried out in order on the main looper by
 * PlaybackIntentHandler; the screen binds the service and drives the queue through the
 * music.player.MusicPlayer members, in the same sense as the cast player (app.cast.MusicPlayer):
 * isRepeat tells the player is ready, hasNext and setRepeat stand for wrapping at the queue's
 * ends, setShuffle and isShuffle for the shuffled order. Each change is broadcast locally as
 * ACTION_STATE_CHANGE.
 */
public final class MusicService extends Service implements music.player.MusicPlayer {
    public static final String ACTION_PLAY = "com.calrizo.media.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.calrizo.media.ACTION_PAUSE";
    public static final String ACTION_STOP = "com.calrizo.media.ACTION_STOP";
    public static final String ACTION_PLAY_ITEM = "com.calrizo.media.ACTION_PLAY_ITEM";
    public static final String ACTION_STATE_CHANGE = "com.calrizo.media.ACTION_STATE_CHANGE";
    public static final String EXTRA_FILE = "com.calrizo.CalrizoIntent.EXTRA_FILE";
    public static final String EXTRA_SEEK_POSITION = "com.calrizo.media.EXTRA_SEEK_POSITION";
    public static final String INITIALLY_PAUSED = "com.calrizo.media.INITIALLY_PAUSED";

    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public app.player.MusicPlayer musicPlayer;
    public Handler handler;
    public final PlayQueue playQueue = KoinJavaComponent.get(PlayQueue.class);
    public final LocalBinder binder = new LocalBinder(this);
    public MusicFileEntity currentTrack;
    public boolean repeatEnabled;
    public boolean shuffled;
    /** The latest start id; commands the service gives itself run under it. */
    public int lastStartId;

    public static final class LocalBinder extends Binder {
        public final MusicService this$0;

        public LocalBinder(MusicService service) {
            this.this$0 = service;
        }
    }

    /** Receives the player's end of a track through TrackChangedRunnable. */
    public static final class PlayerCallback implements app.player.MusicPlayer.PlaybackCallback {
        public final MusicService service;

        public PlayerCallback(MusicService service) {
            this.service = service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Losing focus for good pauses playback; short losses are left to the system.
        audioFocusListener = focusChange -> {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                send(new Intent(ACTION_PAUSE));
            }
        };
        musicPlayer = new app.player.MusicPlayer(this);
        musicPlayer.completionListener = new PlayerCallback(this);
        handler = new Handler(Looper.getMainLooper(), new PlaybackIntentHandler(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        if (intent != null && intent.getAction() != null) {
            handler.sendMessage(handler.obtainMessage(0, startId, 0, intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        musicPlayer.releasePlayer();
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    /** Runs a playback command in order with those that came through startService. */
    public final void send(Intent intent) {
        handler.sendMessage(handler.obtainMessage(0, lastStartId, 0, intent));
    }

    /**
     * The player finished its track (or was given none): the queue goes on with the next track,
     * and with no file left the service may stop under the start id the player recorded.
     */
    public final void onTrackChanged(int startId) {
        if (musicPlayer.currentFile == null) {
            stopSelf(startId);
            notifyStateChanged();
        } else {
            playNext(false);
        }
    }

    public final void notifyStateChanged() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STATE_CHANGE));
    }

    public final List<MusicFileEntity> getActiveQueue() {
        return shuffled ? playQueue.shuffledTracks : playQueue.tracks;
    }

    /** Loads the track and seeks to position (ms); it starts unless startPaused. */
    public final void restoreTrack(MusicFileEntity track, long position, boolean startPaused) {
        playTrack(track, position, startPaused);
    }

    public final void playTrack(MusicFileEntity track, long position, boolean startPaused) {
        currentTrack = track;
        send(new Intent(ACTION_PLAY_ITEM)
                .putExtra(EXTRA_FILE, track.toFile())
                .putExtra(INITIALLY_PAUSED, startPaused)
                .putExtra(EXTRA_SEEK_POSITION, position));
        notifyStateChanged();
    }

    /** At the end of the queue it wraps to the first track when wrapping is on, else stops. */
    @Override
    public final void playNext(boolean startPaused) {
        if (currentTrack == null) {
            return;
        }
        List<MusicFileEntity> queue = getActiveQueue();
        int trackIndex = queue.indexOf(currentTrack);
        if (trackIndex == queue.size() - 1) {
            if (repeatEnabled) {
                playTrack(queue.get(0), 0, startPaused);
            } else {
                stop();
            }
        } else {
            playTrack(queue.get(trackIndex + 1), 0, startPaused);
        }
    }

    @Override
    public final void skipPrevious() {
        if (currentTrack == null) {
            return;
        }
        List<MusicFileEntity> queue = getActiveQueue();
        int trackIndex = queue.indexOf(currentTrack);
        if (trackIndex == 0) {
            if (repeatEnabled) {
                playTrack(queue.get(queue.size() - 1), 0, !isPlaying());
            } else {
                stop();
            }
        } else {
            playTrack(queue.get(trackIndex - 1), 0, !isPlaying());
        }
    }

    @Override
    public final void skipNext() {
        playNext(!isPlaying());
    }

    /** Starts the first track when none is chosen, otherwise pauses or resumes. */
    @Override
    public final void play() {
        if (currentTrack == null && !getActiveQueue().isEmpty()) {
            setTrack(getActiveQueue().get(0));
        } else {
            send(new Intent(isPlaying() ? ACTION_PAUSE : ACTION_PLAY));
        }
        notifyStateChanged();
    }

    @Override
    public final void stop() {
        currentTrack = null;
        send(new Intent(ACTION_STOP));
        notifyStateChanged();
    }

    @Override
    public final void addToQueue(MusicFileEntity track) {
        playQueue.shuffle(track);
        shuffled = true;
        setTrack(track);
    }

    @Override
    public final void setTrack(MusicFileEntity track) {
        playTrack(track, 0, false);
    }

    @Override
    public final MusicFileEntity getCurrentTrack() {
        return currentTrack;
    }

    @Override
    public final long getPosition() {
        if (musicPlayer.player == null || !musicPlayer.isPrepared) {
            return -1;
        }
        return musicPlayer.player.getCurrentPosition();
    }

    @Override
    public final boolean hasNext() {
        return repeatEnabled;
    }

    @Override
    public final boolean isPlaying() {
        return musicPlayer.shouldPlay;
    }

    @Override
    public final boolean isRepeat() {
        return musicPlayer.player != null && musicPlayer.isPrepared;
    }

    @Override
    public final boolean isShuffle() {
        return shuffled;
    }

    @Override
    public final void prepare() {
    }

    /** Switches to the shuffled order, reshuffled around the current track. */
    @Override
    public final void setShuffle(boolean shuffle) {
        if (shuffled != shuffle) {
            shuffled = shuffle;
            if (shuffle) {
                playQueue.shuffle(currentTrack);
            }
            notifyStateChanged();
        }
    }

    /** Wrapping at the queue's ends. */
    @Override
    public final void setRepeat(boolean repeat) {
        repeatEnabled = repeat;
        notifyStateChanged();
    }
}
