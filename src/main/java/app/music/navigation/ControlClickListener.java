package app.music.navigation;

import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.calrizo.widget.CheckableImageButton;

import music.player.MusicPlayer;

/**
 * Listener for checkable control buttons; branch selects which control this instance serves.
 */
public final class ControlClickListener implements CheckableImageButton.OnCheckedChangeListener {
    public final MusicPlayerScreen screen;
    public final int branch;

    public ControlClickListener(MusicPlayerScreen musicPlayerScreen, int branch) {
        this.screen = musicPlayerScreen;
        this.branch = branch;
    }

    /**
     * Branch 0 serves the shuffle button, 1 the repeat button: the option is kept as chosen on the
     * screen and handed to the player in use.
     */
    @Override
    public final void onCheckedChanged(CheckableImageButton button, boolean isChecked) {
        MusicPlayer player = screen.musicPlayer;
        if (branch == 0) {
            screen.getPlaybackOptions().setShuffle(isChecked);
            if (player != null) {
                player.setShuffle(isChecked);
            }
        } else {
            screen.getPlaybackOptions().setRepeat(isChecked);
            if (player != null) {
                player.setRepeat(isChecked);
            }
        }
    }
}
