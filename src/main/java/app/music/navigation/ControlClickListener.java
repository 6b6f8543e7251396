package app.music.navigation;

import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.calrizo.widget.CheckableImageButton;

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
}
