/*
 * Handles a click on one of the music player screen's control buttons, choosing the operation by
 * the action code given at construction. It first tells the cast manager that playback comes from
 * the music player. Code 1 then skips to the previous track and code 2 starts playback. Any other
 * code only updates the cast source. Nothing happens when the screen has no player.
 */
package app.music.navigation;

import android.view.View;

import com.calrizo.music.ui.screens.MusicPlayerScreen;

import music.player.MusicPlayer;

import app.cast.CastManager;
import app.cast.PlaybackSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * This represents the click listener for the player controls.
 */
public final class MusicPlayerControlClickListener implements View.OnClickListener {

  /**
   * The music player screen
   */
  public final MusicPlayerScreen playerScreen;
  /**
   * The actions for the click
   */
  public final int action;

  /**
   * One instance per button; action holds the code that onClick tests.
   */
  public MusicPlayerControlClickListener(MusicPlayerScreen musicPlayerScreen, int action) {
    this.playerScreen = musicPlayerScreen;
    this.action = action;
  }

  @Override
  public final void onClick(View it) {
    MusicPlayerScreen this$0 = this.playerScreen;
    int i = this.action;
    MusicPlayerScreen.Companion companion = MusicPlayerScreen.Companion;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    MusicPlayer musicPlayer = this$0.musicPlayer;
    // The cast source is updated only when a player exists, and always before the player call.
    if (musicPlayer != null) {
      CastManager castManager = this$0.castManager;
      if (castManager != null) {
        castManager.setPlaybackSource(PlaybackSource.MusicPlayer);
      }
      // Codes other than 1 and 2 reach no branch here.
      if (i == 1) {
        musicPlayer.skipPrevious();
      } else if (i == 2) {
        musicPlayer.play();
      }
    }
  }
}
