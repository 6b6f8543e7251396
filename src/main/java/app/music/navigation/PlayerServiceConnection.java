/*
 * Receives the bound music service, installs it as the screen's player and brings it into the
 * state the screen asked for. On connect it applies two flags, publishes the player through the
 * view model's UI state, optionally restores a track at a position and finally tells the screen
 * the player is ready; on disconnect it drops the screen's connection reference.
 */
package app.music.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.calrizo.app.MusicService;
import com.calrizo.music.domain.entity.MusicFileEntity;
import com.calrizo.music.ui.screens.MusicPlayerScreen;

import kotlin.jvm.internal.Intrinsics;
import music.player.MusicPlayer;

public final class PlayerServiceConnection implements ServiceConnection {
    public final MusicFileEntity file;
    public final boolean playOnConnect;
    public final long positionMs;
    public final boolean restoreState;
    public final MusicPlayerScreen screen;
    public final boolean startPlaying;

    public PlayerServiceConnection(MusicPlayerScreen musicPlayerScreen, boolean playOnConnect, boolean restoreState, MusicFileEntity musicFileEntity, long positionMs, boolean startPlaying) {
        this.screen = musicPlayerScreen;
        this.playOnConnect = playOnConnect;
        this.restoreState = restoreState;
        this.file = musicFileEntity;
        this.positionMs = positionMs;
        this.startPlaying = startPlaying;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "binder");
        Log.i("MusicPlayerScreen", "onServiceConnected(): " + componentName);
        // The binder must be a MusicService.LocalBinder, otherwise this cast throws; its this$0
        // becomes the screen's player.
        this.screen.musicPlayer = ((MusicService.LocalBinder)iBinder).this$0;
        MusicPlayer musicPlayer = this.screen.musicPlayer;
        if (musicPlayer != null) {
            // playOnConnect is applied as the repeat setting here, and restoreState below as the
            // shuffle setting.
            musicPlayer.setRepeat(this.playOnConnect);
        }

        MusicPlayer musicPlayer2 = this.screen.musicPlayer;
        if (musicPlayer2 != null) {
            musicPlayer2.setShuffle(this.restoreState);
        }

        this.screen.getViewModel().getUiState().setValue(this.screen.musicPlayer);
        MusicFileEntity musicFileEntity = this.file;
        if (musicFileEntity != null) {
            // A track is restored only when a file was given, at positionMs, and it plays only if
            // startPlaying is set.
            MusicService musicService = (MusicService)this.screen.musicPlayer;
            if (musicService != null) {
                musicService.restoreTrack(musicFileEntity, this.positionMs, this.startPlaying);
            }
        }

        // Called last so the screen finds the player configured and any track restored.
        this.screen.onPlayerConnected();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Log.i("MusicPlayerScreen", "onServiceDisconnected(): " + componentName);
        // Only the connection is cleared; musicPlayer keeps its last value.
        this.screen.serviceConnection = null;
    }
}
